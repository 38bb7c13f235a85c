/*
 * Wraps the Tracking library for the "tracking" channel. CKSDKTrackInit starts it with the app key
 * and channel id from the project config. The other methods pass register, login, payment and
 * custom events straight through, logging each call. CKSDKEventUtils sets TrackTag to 1 on the
 * channel init event, and that tag lets generic events through.
 */
package com.platform.sdk.event;

import android.app.Application;

import com.ck.sdk.utils.SDKTools;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

public class CKSDKTracking {
    public static  String TAG = "TrackingIO";
    public static int TrackTag=0;
    public static void CKSDKTrackInit(Application application,String APPkey,String Channel){
        SDKTools.logd("CKSDKTrackInit");
        SDKTools.logd("trackappkey="+APPkey);
        // Debug mode is switched on unconditionally before init, so it is on in every build.
        Tracking.setDebugMode(true);   // true 表示打开调试模式，false 表示关闭调试模式；
        // 在锐云 Dashboard 中生成的 app key,复制到字符串中；

        // 渠道的名称，例如“应用宝”、“小米”等；
        InitParameters initParameters = new InitParameters();
        initParameters.appKey = APPkey;
        initParameters.channelId = Channel;
        Tracking.initWithKeyAndChannelId(application, initParameters);
    }
    public static void CKSDKTrackRegister(String user_id){
        SDKTools.logd("CKSDKTrackRegister:"+user_id);
        Tracking.setRegisterWithAccountID(user_id);
    }
    public static void CKSDKTrackLogin(String user_id){
        SDKTools.logd("CKSDKTrackLogin:"+user_id);
        Tracking.setLoginSuccessBusiness(user_id);
    }
    public static void CKSDKTrackPay(String orderid,String payType,String currencyType,float currencyAmount){
        SDKTools.logd("CKSDKTrackPay:"+orderid+".."+payType+".."+currencyType+".."+currencyAmount);
        // currencyAmount arrives as a float parsed from the pay bundle's price, and
        // CKSDKEventUtils fixes currencyType to "CNY".
        Tracking.setPayment(orderid,payType, currencyType, currencyAmount);
    }
    public static void CKSDKTrackEvent(String event){
        SDKTools.logd("CKSDKTrackEvent:"+event);
        Tracking.setEvent(event);
    }
}
