// Stand-in for the union channel SDK's CKUnionSDKInterface: it logs the activity events it is
// given, and answers the ids that the SDK's own channel settings would give.
package com.ck.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;

import com.ck.sdk.utils.SDKTools;

import java.util.Arrays;

public class CKUnionSDKInterface {
    private static CKUnionSDKInterface instance;

    public static CKUnionSDKInterface getInstance() {
        if (instance == null) {
            instance = new CKUnionSDKInterface();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKTools.logd("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onPause() {
        SDKTools.logd("onPause");
    }

    public void onStart() {
        SDKTools.logd("onStart");
    }

    public void onResume() {
        SDKTools.logd("onResume");
    }

    public void onNewIntent(Intent intent) {
        SDKTools.logd("onNewIntent " + intent);
    }

    public void onStop() {
        SDKTools.logd("onStop");
    }

    public void onRestart() {
        SDKTools.logd("onRestart");
    }

    public void onDestroy() {
        SDKTools.logd("onDestroy");
    }

    public void onBackPressed() {
        SDKTools.logd("onBackPressed");
    }

    public void onSaveInstanceState(Bundle outState) {
        SDKTools.logd("onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        SDKTools.logd("onConfigurationChanged " + newConfig);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        SDKTools.logd("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }

    public String getRegionalid() {
        return "1";
    }

    public String GetCPSID() {
        return "cps1";
    }

    public String getDeviceId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
