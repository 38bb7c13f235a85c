/*
 * Wraps the AppLog analytics library for the oceanengine channel. CKTTSDKInit configures and
 * starts it; after that, register, login and purchase calls report through GameReportHelper, and
 * custom events go through AppLog.onEventV3. CKSDKEventUtils sets TTTag to 1 on the channel init
 * event, and that tag decides whether generic events reach CKTTSDKEvent.
 */
package com.platform.sdk.event;

import android.app.Application;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.ck.sdk.utils.SDKTools;

import org.json.JSONException;
import org.json.JSONObject;

public class CKSDKTTSDK {
    public static int TTTag=0;
    public static  void CKTTSDKInit(Application application,String Appid,String Channel){
        SDKTools.logd("CKTTSDKInit");
        SDKTools.logd("CKTTSDKAppid="+Appid);
        // All settings go on config, and the encryption flag on AppLog, before AppLog.init
        // receives them.
        InitConfig config = new InitConfig(Appid, Channel);
        config.setUriConfig(0);
        config.setImeiEnable(false);
        config.setAutoTrackEnabled(false);
        config.setLogEnable(true);
        AppLog.setEncryptAndCompress(true);


        config.setEnablePlay(true);

        AppLog.init(application, config);
    }
    public static void CKTTSDKRegister(String user_id){
        SDKTools.logd("CKTTSDKRegister:"+user_id);
        GameReportHelper.onEventRegister(user_id, true);
    }
    public static void CKTTSDKLogin(String user_id){
        SDKTools.logd("CKTTSDKLogin:"+user_id);
        GameReportHelper.onEventLogin(user_id, true);
    }
    public static void CKTTSDKPay(String goodsName,String price,String goodsId,String payChanne){
        SDKTools.logd("CKTTSDKPay:.."+goodsName+".."+goodsId+".."+Math.round(Float.parseFloat(price))+"。。。"+payChanne);
        // Price is rounded to a whole number before reporting, so "6.00" gives 6 and "0.49" gives
        // 0. The item count is fixed at 1 and the currency at "¥".
        GameReportHelper.onEventPurchase("付费道具", goodsName, goodsId, 1, payChanne, "¥", true, Math.round(Float.parseFloat(price)));
    }
    public static void CKTTSDKEvent(String event){
        SDKTools.logd("CKTTSDKEvent:"+event);
        JSONObject event_params = new JSONObject();
        try {
            // The event name is also sent as the event_type parameter. put with this fixed key
            // does not throw for any string value, so the catch is not reached in practice.
            event_params.put("event_type",event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3(event, event_params);
    }
}
