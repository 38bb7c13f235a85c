/*
 * Forwards SDK lifecycle events to up to three analytics channels, each enabled only when its key
 * ("tracking", "ylh", "oceanengine") is present in a project config JSON. CKSDKEventInit handles
 * two kinds of event. The channel init event starts a channel and sets its static tag. Every later
 * generic event is filtered per channel through regex exclude and include lists and then handed to
 * CKSDKEvent for dispatch. Login and pay events go through their own methods, which call the
 * channel wrappers directly. The static tags in CKSDKTracking, CKSDKGDTSDK and CKSDKTTSDK are the
 * shared state: a channel drops generic events until its init event has been seen.
 */
package com.platform.sdk.event;

import android.os.Bundle;

import com.ck.sdk.CKUnionSDKInterface;
import com.ck.sdk.Interface.CKUnionSDK;
import com.ck.sdk.utils.SDKTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类只用到第三方渠道的初始化和注册、充值接口/埋点等实现
 */
public class CKSDKEventUtils {
    /**
     * Holds the user id from the most recent "SDK_LOGIN_CK_OK" bundle; each enabled channel in
     * CKSDKEventLogin writes the same bundle value, and it stays null until the first such login.
     */
    public static String user_id;
    /**
     * Returns whether rule, read as a regular expression, matches anywhere in str, because find()
     * is used rather than matches(); for example "PAY" matches "SDK_PAY_OK", while "^SDK_LOGIN"
     * does not match "CK_SDK_LOGIN". The pattern is compiled again on every call.
     */
    private static boolean matchString(String str, String rule){
        Pattern pattern = Pattern.compile(rule);
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Called once per event. The three channel blocks run in turn and are independent, so one
     * channel's missing key, exclusion or JSON error does not stop the blocks after it.
     */
    public static  void CKSDKEventInit(JSONObject projectData,Bundle data){
        /* 该初始化代码用于接入第三方渠道 start*/
        tracking:
        if (!projectData.isNull("tracking")) {
            try {
                // The channel's value is read as a string and parsed again as a JSON object
                // holding its own keys, here appKey, channelId, exclude and include.
                JSONObject Trackingdata = new JSONObject(projectData.getString("tracking"));
                SDKTools.logd("开始热云上报");
                // The channel init event only starts the channel and is not itself reported. Any
                // other event reaches the filters below only if TrackTag is nonzero, so events
                // arriving before init are dropped for this channel without a log line.
                if (data.getString("EventType").equals("SDK_INIT_CHANNE_OK")){
                    CKSDKTracking.TrackTag=1;
                    CKSDKTracking.CKSDKTrackInit(CKUnionSDK.application,Trackingdata.getString("appKey"),Trackingdata.getString("channelId"));
                }else if (CKSDKTracking.TrackTag!=0){

                    /* start　有条件上报 黑名单上报 */
                    if (!Trackingdata.isNull("exclude")){
                        // Blacklist step, run before the whitelist: any exclude pattern that
                        // matches the event type drops it for this channel, even if an include
                        // pattern would also match. Example: exclude ["PAY"] with EventType
                        // "SDK_PAY_OK" leaves the tracking block here.
                        if (Trackingdata.getJSONArray("exclude").length()>0){
                            for (int i=0;i<Trackingdata.getJSONArray("exclude").length();i++){
                                // Each array element is turned into a string by concatenation with
                                // "", so a non-string entry is matched by its text form.
                                if (matchString(data.getString("EventType"),Trackingdata.getJSONArray("exclude").get(i)+"")){
                                    SDKTools.logd("tracking exclude有值:"+Trackingdata.getJSONArray("exclude").get(i)+":"+data.getString("EventType"));
                                    // Skips tracking only; ylh and oceanengine still get the event.
                                    break tracking;
                                }
                            }
                        }
                    }
                    /* end　有条件上报 */
                    /* start　有条件上报 白名单上报 */
                    if (!Trackingdata.isNull("include")){
                        // Whitelist step: with a non-empty include list, only events matching at
                        // least one pattern are sent. An empty list, or no include key at all,
                        // sends every event that survived the exclude step. Example: include
                        // ["^SDK_LOGIN"] with EventType "SDK_INIT_OK" matches nothing, so nothing
                        // is sent.
                        if (Trackingdata.getJSONArray("include").length()>0){

                            // The first matching include pattern sends the event, once.
                            for (int i=0;i<Trackingdata.getJSONArray("include").length();i++){
                                if (matchString(data.getString("EventType"),Trackingdata.getJSONArray("include").get(i)+"")){
                                    SDKTools.logd("tracking include有值:"+Trackingdata.getJSONArray("include").get(i)+":"+data.getString("EventType"));
                                    CKSDKEvent("tracking",data);
                                    break;
                                }
                            }
                        }else {
                            CKSDKEvent("tracking",data);
                        }
                    }else {
                        CKSDKEvent("tracking",data);
                    }
                    /* end 有条件上报 */
                }
            } catch (JSONException e) {
                // A JSON error in this channel's config, such as a missing appKey or an exclude
                // value that is not an array, is only printed; the ylh and oceanengine blocks
                // still run.
                e.printStackTrace();
            }
        }

        // Follows the same init-then-filter flow as the tracking block, but init reads appid and
        // secretKey and passes the fixed string "coco" as the last argument to CKGDTSDKInit. The
        // log line below runs for every event, before any filtering.
        ylh:
        if (!projectData.isNull("ylh")) {
            SDKTools.logd("开始ylh上报");
            try {
                JSONObject Trackingdata = new JSONObject(projectData.getString("ylh"));
                if (data.getString("EventType").equals("SDK_INIT_CHANNE_OK")){
                    CKSDKGDTSDK.GDTSDKTag=1;
                    CKSDKGDTSDK.CKGDTSDKInit(CKUnionSDK.application,Trackingdata.getString("appid"),Trackingdata.getString("secretKey"),"coco");
                }else if (CKSDKGDTSDK.GDTSDKTag!=0){
                    /* start　有条件上报 黑名单上报 */
                    if (!Trackingdata.isNull("exclude")){
                        SDKTools.logd("ylh exclude 1111");
                        if (Trackingdata.getJSONArray("exclude").length()>0){
                            SDKTools.logd("ylh exclude有值");

                            for (int i=0;i<Trackingdata.getJSONArray("exclude").length();i++){
                                if (matchString(data.getString("EventType"),Trackingdata.getJSONArray("exclude").get(i)+"")){
                                    SDKTools.logd("ylh exclude有值:"+Trackingdata.getJSONArray("exclude").get(i)+":"+data.getString("EventType"));
                                    // Skips ylh only; oceanengine still gets the event.
                                    break ylh;
                                }
                            }

                        }
                    }
                    /* end　有条件上报 */
                    /* start　有条件上报 白名单上报 */
                    if (!Trackingdata.isNull("include")){
                        SDKTools.logd("ylh include 1111");
                        if (Trackingdata.getJSONArray("include").length()>0){

                            SDKTools.logd("ylh include有值"+Trackingdata.getJSONArray("include"));
                            for (int i=0;i<Trackingdata.getJSONArray("include").length();i++){
                                SDKTools.logd("ylh include有值1:"+Trackingdata.getJSONArray("include").get(i));
                                if (matchString(data.getString("EventType"),Trackingdata.getJSONArray("include").get(i)+"")){
                                    SDKTools.logd("ylh include有值2:"+Trackingdata.getJSONArray("include").get(i)+":"+data.getString("EventType"));
                                    CKSDKEvent("ylh",data);
                                    break;
                                }
                            }
                        }else {
                            CKSDKEvent("ylh",data);
                        }
                    }else {
                        CKSDKEvent("ylh",data);
                    }
                    /* end 有条件上报 */

                }
            } catch (JSONException e) {
                // An error here is only printed, and the oceanengine block still runs.
                e.printStackTrace();
            }
        }

        // Init reads appid from this channel's config but takes the channel value from the CPS ID
        // of CKUnionSDKInterface rather than from the config.
        if (!projectData.isNull("oceanengine")) {

            try {
                JSONObject Trackingdata = new JSONObject(projectData.getString("oceanengine"));
                SDKTools.logd("开始头条上报");
                if (data.getString("EventType").equals("SDK_INIT_CHANNE_OK")){
                    CKSDKTTSDK.TTTag=1;
                    CKSDKTTSDK.CKTTSDKInit(CKUnionSDK.application,Trackingdata.getString("appid"), CKUnionSDKInterface.getInstance().GetCPSID());
                }else if (CKSDKTTSDK.TTTag!=0){
                    /* start　有条件上报 黑名单上报 */
                    if (!Trackingdata.isNull("exclude")){
                        if (Trackingdata.getJSONArray("exclude").length()>0){
                            for (int i=0;i<Trackingdata.getJSONArray("exclude").length();i++){
                                if (matchString(data.getString("EventType"),Trackingdata.getJSONArray("exclude").get(i)+"")){
                                    SDKTools.logd("oceanengine exclude有值:"+Trackingdata.getJSONArray("exclude").get(i)+":"+data.getString("EventType"));
                                    // Returning ends the whole method; because this is the last
                                    // block, the effect is the same as the labeled breaks used
                                    // above.
                                    return;
                                }
                            }
                        }
                    }
                    /* end　有条件上报 */
                    /* start　有条件上报 白名单上报 */
                    if (!Trackingdata.isNull("include")){
                        if (Trackingdata.getJSONArray("include").length()>0){

                            for (int i=0;i<Trackingdata.getJSONArray("include").length();i++){
                                if (matchString(data.getString("EventType"),Trackingdata.getJSONArray("include").get(i)+"")){
                                    SDKTools.logd("oceanengine include有值:"+Trackingdata.getJSONArray("include").get(i)+":"+data.getString("EventType"));
                                    CKSDKEvent("oceanengine",data);
                                    break;
                                }
                            }
                        }else {
                            CKSDKEvent("oceanengine",data);
                        }
                    }else {
                        CKSDKEvent("oceanengine",data);
                    }
                    /* end 有条件上报 */
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        /* 该初始化代码用于接入第三方渠道 end*/
    }
    /**
     * Dispatches one event that has already passed the filters to the wrapper matching name. Only
     * the EventType string reaches the channel, and an unknown name is only logged.
     */
    public static void CKSDKEvent(String name,Bundle data){

        /* 该自定义上报事件代码用于接入第三方渠道 start*/

            SDKTools.logd("自定义上报："+name+"...."+data.getString("EventType"));

        if (name.equals("tracking")){
            CKSDKTracking.CKSDKTrackEvent(data.getString("EventType"));
        }
        if (name.equals("ylh")){
            CKSDKGDTSDK.CKGDTSDKEvent(data.getString("EventType"));
        }
        if (name.equals("oceanengine")){
            CKSDKTTSDK.CKTTSDKEvent(data.getString("EventType"));
        }
        /* 该自定义上报事件代码用于接入第三方渠道 end*/
    }
    /**
     * Reports a login to every channel whose key is in projectData, but only for EventType
     * "SDK_LOGIN_CK_OK"; when is_register is 1, registration is reported first. It does not check
     * the init tags or the exclude/include lists. Bundle.getInt returns 0 for a missing
     * is_register, so such an event is reported as a login only.
     */
    public static void CKSDKEventLogin(JSONObject projectData,Bundle data){
        /* 该登录上报代码用于接入第三方渠道 start*/
        if (!projectData.isNull("tracking") && data.getString("EventType").equals("SDK_LOGIN_CK_OK")) {
            SDKTools.logd("开始tracking登录上报");

            user_id = data.getString("userid");
            if (data.getInt("is_register") == 1) {
                CKSDKTracking.CKSDKTrackRegister(data.getString("userid"));
                CKSDKTracking.CKSDKTrackLogin(data.getString("userid"));
            } else {
                CKSDKTracking.CKSDKTrackLogin(data.getString("userid"));
            }
        }

        if (!projectData.isNull("ylh") && data.getString("EventType").equals("SDK_LOGIN_CK_OK")) {
            SDKTools.logd("开始ylh登录上报");

            user_id = data.getString("userid");
            if (data.getInt("is_register") == 1) {
                CKSDKGDTSDK.CKGDTSDKRegister(data.getString("userid"));
                CKSDKGDTSDK.CKGDTSDKLogin(data.getString("userid"));
            } else {
                CKSDKGDTSDK.CKGDTSDKLogin(data.getString("userid"));
            }
        }

        if (!projectData.isNull("oceanengine") && data.getString("EventType").equals("SDK_LOGIN_CK_OK")) {
            SDKTools.logd("开始oceanengine登录上报");

            // oceanengine receives the CPS ID from CKUnionSDKInterface as its user id, while
            // tracking and ylh receive the bundle's userid; user_id still stores the bundle value.
            user_id = data.getString("userid");
            if (data.getInt("is_register") == 1) {
                CKSDKTTSDK.CKTTSDKRegister(CKUnionSDKInterface.getInstance().GetCPSID());
                CKSDKTTSDK.CKTTSDKLogin(CKUnionSDKInterface.getInstance().GetCPSID());
            } else {
                CKSDKTTSDK.CKTTSDKLogin(CKUnionSDKInterface.getInstance().GetCPSID());
            }
        }
        /* 该登录上报代码用于接入第三方渠道 end*/
    }
    /**
     * Reports a completed payment to each configured channel when EventType is "SDK_PAY_OK", with
     * no tag or filter checks. price must be a numeric string. Tracking gets it parsed here to a
     * float, with the currency fixed to "CNY". The ylh and oceanengine wrappers get the raw string
     * together with goodsName, goodsId and pay_type.
     */
    public static void CKSDKEventPay(JSONObject projectData,Bundle data){
        /* 该充值上报代码用于接入第三方渠道 start*/
        if (!projectData.isNull("tracking") && data.getString("EventType").equals("SDK_PAY_OK")) {
            SDKTools.logd("开始tracking支付上报");
            CKSDKTracking.CKSDKTrackPay(data.getString("OrderId"),data.getString("pay_type"),"CNY",
                    Float.parseFloat(data.getString("price")));
        }
        if (!projectData.isNull("ylh") && data.getString("EventType").equals("SDK_PAY_OK")) {
            SDKTools.logd("开始ylh支付上报");
            CKSDKGDTSDK.CKGDTSDKPay(data.getString("goodsName"),data.getString("price"),
                    data.getString("goodsId"),data.getString("pay_type"));
        }
        if (!projectData.isNull("oceanengine") && data.getString("EventType").equals("SDK_PAY_OK")) {
            SDKTools.logd("开始oceanengine支付上报");
            CKSDKTTSDK.CKTTSDKPay(data.getString("goodsName"),data.getString("price"),
                    data.getString("goodsId"),data.getString("pay_type"));
        }
         /* 该充值上报代码用于接入第三方渠道 end*/
    }
}
