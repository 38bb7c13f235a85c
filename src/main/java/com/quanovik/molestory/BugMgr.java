package com.quanovik.molestory;

import android.content.Context;
import android.util.Log;

/**
 * Lazily created single instance, like ADMgr. No crash service is wired in, so the crash text
 * that the game sends goes to the error log.
 */
public class BugMgr {
    public String TAG = "CKSDK";

    private static BugMgr _inst;
    Context context;

    public static BugMgr inst() {
        if (_inst == null) {
            _inst = new BugMgr();
        }
        return _inst;
    }

    public void init(Context con) {
        Log.d(TAG, "Bug init");
        context = con;
    }

    public void reportCrashInfo(String info) {
        Log.e(TAG, "Crash_Info:" + info);
    }
}
