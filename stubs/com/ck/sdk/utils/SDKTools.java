// Stand-in for the union channel SDK's SDKTools: its debug log, under the tag "CKSDK".
package com.ck.sdk.utils;

import android.util.Log;

public class SDKTools {
    public static void logd(String msg) {
        Log.d("CKSDK", msg);
    }
}
