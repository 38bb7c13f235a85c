// Stand-in for the union channel SDK's listener: the callbacks through which it answers the game.
package com.ck.sdk;

public interface CKUnionSDKListener {
    void CKUnionSDKInitCallBack(int state, String extension);

    void CKUnionSDKLoginCallBack(int state, String extension, CKEntity ckEntity);

    void CKUnionSDKPayCallBack(int state, String extension);

    void CKUnionSDKAgelgameCallBack(int state, String extension);

    void CKUnionSDKLogoutCallBack(int state, String extension);

    void CKUnionSDKExitgameCallBack(int state, String extension);
}
