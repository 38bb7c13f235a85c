// Stand-in for the AppLog ad-attribution SDK: no report leaves the device; each call is logged
// under the tag "AppLog".
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static void setEncryptAndCompress(boolean enable) {
        Log.d("AppLog", "setEncryptAndCompress " + enable);
    }

    public static void init(Context context, InitConfig config) {
        Log.d("AppLog", "init " + config.appId + " " + config.channel);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.d("AppLog", "event " + event + " " + params);
    }
}
