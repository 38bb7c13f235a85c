package com.zenvodor.realnamesdk.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the host package; 0 when it has none by that name.
 */
public class RhelperUtil {
    public static int getLayoutResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIdResIDByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
