// Stand-in for the GDT ad-attribution SDK: no report leaves the device; each call is logged
// under the tag "GDTAction".
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String appSecretKey, String channel) {
        Log.d("GDTAction", "init " + userActionSetId + " " + channel);
    }

    public static void logAction(String actionType) {
        Log.d("GDTAction", "action " + actionType);
    }
}
