/*
 * Forwards registration, login, purchase and custom events to the GDT action SDK, logging each
 * call through SDKTools before passing it on. Every method is static and keeps no state of its
 * own; GDTSDKTag is read and set by the event utilities, and CKGDTSDKInit hands the app id, secret
 * key and channel to GDTAction.init.
 */
package com.platform.sdk.event;

import android.app.Application;

import com.ck.sdk.utils.SDKTools;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

public class CKSDKGDTSDK {
    /**
     * CKSDKEventUtils sets this to 1 on SDK_INIT_CHANNE_OK. While it is 0, custom events are not
     * forwarded to GDTAction.
     */
    public static int GDTSDKTag=0;
    public static void CKGDTSDKInit(Application application,String Appid,String SecretKey,String Channel){
        SDKTools.logd("CKGDTSDKInit");
        SDKTools.logd("CKGDTSDKAppid="+Appid);
        GDTAction.init(application, Appid, SecretKey, Channel);
    }
    public static void CKGDTSDKRegister(String user_id){
        SDKTools.logd("CKGDTSDKRegister:"+user_id);
        ActionUtils.onRegister(user_id, true);
    }
    public static void CKGDTSDKLogin(String user_id){
        SDKTools.logd("CKGDTSDKLogin:"+user_id);
        ActionUtils.onLogin(user_id, true);
    }
    public static void CKGDTSDKPay(String goodsName,String price,String goodsId,String payChanne){
        // The price string is parsed as a float and rounded to the nearest whole number, so "6.5"
        // is logged and reported as 7; a price that does not parse as a float throws here.
        SDKTools.logd("CKGDTSDKPay:.."+goodsName+".."+goodsId+".."+Math.round(Float.parseFloat(price))+"。。。"+payChanne);
        // The item type is fixed, the count is always 1 and the currency is ¥; only name, id, pay
        // channel and the rounded price vary.
        ActionUtils.onPurchase("付费道具", goodsName, goodsId, 1, payChanne, "¥", Math.round(Float.parseFloat(price)), true);
    }
    public static void CKGDTSDKEvent(String event){
        SDKTools.logd("CKGDTSDKEvent:"+event);
        GDTAction.logAction(event);
    }
}
