// Stand-in for the GDT ad-attribution SDK's standard actions: each is logged under "GDTAction".
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {
    public static void onRegister(String method, boolean success) {
        Log.d("GDTAction", "register " + method + " " + success);
    }

    public static void onLogin(String method, boolean success) {
        Log.d("GDTAction", "login " + method + " " + success);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel,
            String currency, int value, boolean success) {
        Log.d("GDTAction", "purchase " + type + " " + name + " " + id + " " + num + " " + channel + " "
                + currency + " " + value + " " + success);
    }
}
