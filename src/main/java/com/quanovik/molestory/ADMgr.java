/*
 * Keeps one shared ad manager, created lazily by inst, and records the Activity and Context handed
 * to initAD while logging that call under the CKSDK tag.
 */
package com.quanovik.molestory;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ADMgr {
    public String TAG = "CKSDK";

    private String adType;
    private static ADMgr _inst;
    private String appId, userId, placeId;
    private boolean isLoadedAD;
    private boolean isError;
    private boolean isSdkReady;
    private boolean isADReady;
    Activity activity;
    Context context;

    public static ADMgr inst() {
        if (_inst == null) {
            _inst = new ADMgr();
        }
        return _inst;
    }

    /**
     * Each call replaces the stored pair, so the most recent call wins.
     */
    public void initAD(Activity act, Context con) {
        Log.d(TAG, "AD initAD");
        activity = act;
        context = con;
    }

    private void loadAD(boolean reload) {}

    private void setListener() {}

    public void freeAD() {}

    public void showAD(String pid) {}
}
