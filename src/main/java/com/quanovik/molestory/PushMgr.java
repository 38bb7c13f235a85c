package com.quanovik.molestory;

import android.content.Context;
import android.util.Log;

/**
 * Lazily created single instance, like ADMgr. No push service is wired in, so init only keeps the
 * context.
 */
public class PushMgr {
    public String TAG = "CKSDK";

    private static PushMgr _inst;
    Context context;

    public static PushMgr inst() {
        if (_inst == null) {
            _inst = new PushMgr();
        }
        return _inst;
    }

    public void initSDK(Context con) {
        Log.d(TAG, "Push initSDK");
        context = con;
    }
}
