// Stand-in for the AppLog ad-attribution SDK's game reports: each is logged under "AppLog".
package com.bytedance.applog.game;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        Log.d("AppLog", "register " + method + " " + success);
    }

    public static void onEventLogin(String method, boolean success) {
        Log.d("AppLog", "login " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
            String currency, boolean success, int amount) {
        Log.d("AppLog", "purchase " + type + " " + name + " " + id + " " + num + " " + channel + " " + currency
                + " " + success + " " + amount);
    }
}
