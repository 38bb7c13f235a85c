// Stand-in for the union channel SDK (sign-in, billing, user centre, exit dialog, data
// reporting). It answers through the listener: init 1, a guest sign-in 4, logout 9 or 10,
// billing unpaid 12 (no billing service is here), the exit dialog's confirm 14 and cancel 15.
package com.ck.sdk.Interface;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;

import com.ck.sdk.CKEntity;
import com.ck.sdk.CKPayGoods;
import com.ck.sdk.CKUnionSDKInterface;
import com.ck.sdk.CKUnionSDKListener;
import com.ck.sdk.RoleInfo;
import com.ck.sdk.utils.SDKTools;

import java.util.UUID;

public class CKUnionSDK {
    public static Application application;
    private static CKUnionSDK instance;
    private static boolean paid;
    private CKUnionSDKListener listener;
    private Activity activity;
    private String userId;

    public static CKUnionSDK getInstance() {
        if (instance == null) {
            instance = new CKUnionSDK();
        }
        return instance;
    }

    public void CKUnionSDKListener(CKUnionSDKListener listener) {
        this.listener = listener;
    }

    public void CKUnionSDKInit(Activity activity) {
        this.activity = activity;
        application = activity.getApplication();
        listener.CKUnionSDKInitCallBack(1, "");
    }

    public void CKUnionSDKShowLoginView() {
        userId = "guest_" + CKUnionSDKInterface.getInstance().getDeviceId(activity);
        CKEntity entity = new CKEntity(userId, UUID.randomUUID().toString(), "1001", "1");
        listener.CKUnionSDKLoginCallBack(4, "", entity);
    }

    public void CKUnionSDKLogout() {
        boolean signedIn = userId != null;
        userId = null;
        listener.CKUnionSDKLogoutCallBack(signedIn ? 9 : 10, "");
    }

    public void CKUnionSDKPay(CKPayGoods goods) {
        SDKTools.logd("pay " + goods);
        if (paid) {
            listener.CKUnionSDKPayCallBack(11, goods.getExtension());
        } else {
            listener.CKUnionSDKPayCallBack(12, "unpaid");
        }
    }

    public boolean CKUnionSDKIsShowMoreGames() {
        return userId != null;
    }

    public void CKUnionSDKShowUserCenter() {
        SDKTools.logd("user centre of " + userId);
    }

    public boolean CKUnionSDKIsCKExitGame() {
        return true;
    }

    public void CKUnionSDKShowExitgame() {
        SDKTools.logd("exit dialog");
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.CKUnionSDKExitgameCallBack(14, ""))
                .setNegativeButton("Cancel", (dialog, which) -> listener.CKUnionSDKExitgameCallBack(15, ""))
                .show();
    }

    public void CKUnionSDKGameDataBreakpoint(Activity activity, Bundle bundle) {
        SDKTools.logd("game data " + bundle);
    }

    public void CKUnionSDKRoleInfo(RoleInfo info) {
        SDKTools.logd("role " + info);
    }
}
