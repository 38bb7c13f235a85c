/*
 * Hosts the Unity player and bridges it to the CK union SDK and to Android device services. Each
 * lifecycle and system callback goes to CKUnionSDKInterface first and then to the Unity base
 * class, except the permission result, which goes to super first. Unity drives native work through
 * call, a string command dispatcher whose results come back as strings, while callUnity pushes
 * data the other way. The static inst is set in onCreate and is what the permission request uses,
 * so onCreate must run before any command that asks for permissions.
 */
package com.quanovik.molestory;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.ck.sdk.CKUnionSDKInterface;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends UnityPlayerActivity{
    /**
     * Set in onCreate, so it is null until the activity is created and then holds the most
     * recently created instance.
     */
    public static MainActivity inst;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Checked one by one in verifyStoragePermissions; when any is missing, the whole array is
     * requested at once under REQUEST_EXTERNAL_STORAGE.
     */
    public static String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this activity for static callers; verifyStoragePermissions passes this
        // reference to requestPermissions.
        inst = this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees results from activities it launched before the Unity base class does.
        CKUnionSDKInterface.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // 页面暂停,需要提供对应的CKUnionSDKInterface的方法
        CKUnionSDKInterface.getInstance().onPause();
        //super方法请放在onPause方法中的最后一行
        super.onPause();
    }

    @Override
    protected void onStart() {
        CKUnionSDKInterface.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        // 页面重新运行,需要提供对应的CKUnionSDKInterface的方法
        CKUnionSDKInterface.getInstance().onResume();
        //直接调用super方法即可
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        CKUnionSDKInterface.getInstance().onNewIntent(intent);
        // 直接调用super方法即可
        super.onNewIntent(intent);
    }

    @Override
    public void onStop() {
        CKUnionSDKInterface.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onRestart() {
        CKUnionSDKInterface.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // The SDK is torn down before the Unity player is destroyed.
        CKUnionSDKInterface.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        CKUnionSDKInterface.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        CKUnionSDKInterface.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        CKUnionSDKInterface.getInstance().onConfigurationChanged(newConfig);
        //SDK适配代码接入,页面横竖屏调用,在super方法之前先调用CKUnionSDKInterface.getInstance().onConfigurationChanged(newConfig)方法
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] results) {
        // Here super runs first, the only callback in this class where the SDK is notified after
        // the base class.
        super.onRequestPermissionsResult(requestCode, permissions, results);
        CKUnionSDKInterface.getInstance().onRequestPermissionsResult(requestCode, permissions, results);


    }

    /**
     * Prompts only when at least one listed permission is not yet granted; the break ends the loop
     * after the first request, so the dialog is raised once per call. The answer arrives in
     * onRequestPermissionsResult and reaches the SDK there; any exception thrown here is printed
     * and swallowed.
     */
    public void verifyStoragePermissions() {
        try {
            //检测是否有写的权限
            for (int i = 0; i < PERMISSION_STORAGE.length; i++) {
                if (!selfPermissionGranted(PERMISSION_STORAGE[i])) {
                    ActivityCompat.requestPermissions(MainActivity.inst, PERMISSION_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below Android M every permission counts as granted. On M and later, an app targeting M or
     * higher asks the Context directly, while an older target goes through PermissionChecker,
     * which also takes app-op state into account for legacy apps.
     */
    private boolean selfPermissionGranted(String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;
        // Is 0 if the package lookup fails, which sends the check down the PermissionChecker
        // branch.
        int targetSdkVersion = getTargetSdkVersion();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // 返回值： PackageManager.PERMISSION_DENIED 或者 PackageManager.PERMISSION_GRANTED
                result = getApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                result = PermissionChecker.checkSelfPermission(this, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

    /**
     * Reads targetSdkVersion from this app's own PackageInfo and returns 0 when the package cannot
     * be found.
     */
    private int getTargetSdkVersion() {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    /**
     * 调用方法传递参数,unity方法名,传递数据
     */
    public void callUnity(String data) {
        // Delivers data as the single string argument of the SdkCallback method on the Unity
        // GameObject named Framework; Unity finds the object by that name, so renaming it in the
        // scene stops every callback.
        UnityPlayer.UnitySendMessage("Framework", "SdkCallback", data);
    }

    /**
     * Dispatches a command name sent from Unity; msg must be non-null since equals is called on
     * it, and the action and getSDKData commands also need a non-null data. Query commands return
     * their value as a string, for example getNetworkConnect gives true or false and getRomSize
     * gives a decimal byte count, while every other command, including unknown names, falls
     * through to an empty string.
     */
    public String call(String msg, String data, String data2, String data3, String data4, String data5, String data6) {
      if (msg.equals("login")) {
          SdkMgr.inst().login();
      }
      else if (msg.equals("logOut")) {
          SdkMgr.inst().logout();
      }
      else if (msg.equals("pay")) {
          SdkMgr.inst().pay(data);
      }
      else if (msg.equals("action")) {
          if(data.equals("initsdk")){
              SdkMgr.inst().setActivity(this);
          }
          else if (data.equals("permission")) {
              verifyStoragePermissions();
          }
          else if (data.equals("center")) {
              SdkMgr.inst().showCenter();
          }
          else if (data.equals("openAppMarket")) {
              MarketMgr.inst().openAppMarket(this,getApplicationContext());
          }
      }
        else if ( msg.equals("getMetaData") ) {

        } else if ( msg.equals("callURL") ) {

        } else if ( msg.equals("installClient") ) {
            installClient(data);
        } else if ( msg.equals("getDeveiceInfo") ) {

        } else if ( msg.equals("isJailbroken") ) {

        } else if ( msg.equals("checkSDcard") ) {

        } else if ( msg.equals("getSDPath") ) {
            return getSDPath();
        } else if ( msg.equals("getNetworkConnect") ) {
            return isNetConnection() ? "true" : "false";
        } else if ( msg.equals("getWifiConnect") ) {

        } else if ( msg.equals("getWifiStatus") ) {
            return String.valueOf(getWifiStatus());
        } else if ( msg.equals("getRamSize") ) {

        } else if ( msg.equals("getRomSize") ) {
            return String.valueOf(getAvailableSize());
        } else if ( msg.equals("getBatteryCapacity") ) {
            return String.valueOf(getBatteryCapacity());
        } else if ( msg.equals("notiInfo") ) {

        } else if(msg.equals("exitSDKUI")){
            SdkMgr.inst().exitGameUI();
        }
        else if(msg.equals("exitSDK")){
            SdkMgr.inst().exitGame();
        }
        else if (msg.equals("setServer")) {

        } else if (msg.equals("transData")) {
            SdkMgr.inst().eventUpload(data,data2);
        } else if (msg.equals("installService")) {

        } else if (msg.equals("fbPlugins")) {

        } else if (msg.equals("showAD")) {
            ADMgr.inst().showAD(data);
        } else if (msg.equals("eventCount")) {

        } else if (msg.equals("getInstallFlag")) {

        } else if (msg.equals("getDeviceID")) {
            return getDeviceID();
        } else if (msg.equals("checkClient")) {

        } else if (msg.equals("share")) {
            shareGame(data);
        } else if (msg.equals("getCountry")) {
            return getCountryCode();
        } else if (msg.equals("getSDKData")) {
            // Each key returns a string and keys not listed here get false. The key isExigGameUI
            // is matched exactly as spelled, so Unity must send that spelling.
            if(data.equals("isExigGameUI")){
                return SdkMgr.inst().isExitGameUI();
            }
            else if (data.equals("deveiceId")) {
                return SdkMgr.inst().deveiceId;
            } else if (data.equals("cpsId")) {
                return SdkMgr.inst().cpsId;
            } else if (data.equals("getSignature") ) {
                return Utils.getSignature(this);
            } else if (data.equals("os")) {
                return "android";
            } else if (data.equals("center")) {
                return SdkMgr.inst().isShowCenter();
            }
            return "false";
        } else if (msg.equals("getAssetFile")) {

        }
        else if (msg.equals("checkAssetFile")) {
            return checkAssetFile(data) ? "true" : "false";
        }return  "";
    }
    private String getDeviceID(){
        return CKUnionSDKInterface.getInstance().getDeviceId(this);
    }

    /**
     * Returns the app-specific external cache directory path, or an empty string when shared
     * storage is unavailable and the directory is null.
     */
    private String getSDPath() {
        Context con = getApplicationContext();
        File sdDir = con.getExternalCacheDir();
        return sdDir == null ? "" : sdDir.toString();
    }

    /**
     * True only when there is an active network that reports itself connected and in state
     * CONNECTED; no active network, or a null context, gives false.
     */
    private boolean isNetConnection() {
        Context con = getApplicationContext();
        if (con != null) {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (activeNetworkInfo != null && connected) {
                if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Free bytes usable by this app on the primary external storage volume; restat re-reads the
     * file system figures before they are returned.
     */
    private long getAvailableSize() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs statFs = new StatFs(path);
        statFs.restat(path);
        return statFs.getAvailableBytes();
    }

    /**
     * Tests existence by opening: a successful open means the asset is packed in the APK, an
     * IOException means it is not. The stream is closed in finally in both cases, so a check never
     * leaves a handle open.
     */
    private boolean checkAssetFile(String fileName) {
        Context con = getApplicationContext();
        AssetManager assetManager = con.getAssets();
        InputStream is = null;
        boolean result = false;
        try {
            is = assetManager.open(fileName);
            result = true;
        } catch (IOException e) {
            // the asset does not exist
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Starts the system package installer for the APK at path. From Android N a file URI may not
     * be shared with another app, so a content URI is built through FileProvider with the
     * authority package name plus .fileProvider, which must match a provider declared in the
     * manifest, and the installer is granted read access. NEW_TASK is needed because the launch
     * goes through the application context. Launch failures are only printed, so Unity gets no
     * result.
     */
    private void installClient(String path) {
        Context con = getApplicationContext();
        File apkFile = new File(path);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(con, con.getPackageName() + ".fileProvider", apkFile);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        try {
            con.startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Battery charge as a percentage from 0 to 100, read from BatteryManager.
     */
    private int getBatteryCapacity() {
        Context context = this.getApplicationContext();
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * Buckets the current Wi-Fi RSSI in dBm into 3, 2 or 1: -45 gives 3, -60 gives 2, and -70
     * falls to 1 because the middle band excludes -70.
     */
    private int getWifiStatus() {
        Context context = this.getApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int value = wifiInfo.getRssi();
        if (value > -50) {
            return 3;
        } else if (value <= -50 && value > -70) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Offers the file at path as an image/png stream through a chooser, with the same FileProvider
     * versus file URI split as installClient.
     */
    private void shareGame(String path) {
        File apkFile = new File(path);
        Context con = this.getApplicationContext();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(con, con.getPackageName() + ".fileProvider", apkFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(apkFile));
        }
        try {
            // The chooser has an empty title, and launch failures are only printed. The chooser
            // does not copy NEW_TASK, which the application context needs.
            con.startActivity(Intent.createChooser(shareIntent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a lower-case two-letter country code by trying the SIM country, then the mobile
     * network country, then the first configured locale, and finally falling back to cn; a source
     * that is null or not exactly two characters is skipped. For example a SIM reporting US gives
     * us, while a device with no SIM and a locale without a region gives cn.
     */
    private String getCountryCode() {
        Context con = this.getApplicationContext();
        TelephonyManager telephonyManager = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            //获取SIM卡的国家码
            String country = telephonyManager.getSimCountryIso();
            if (country != null && country.length() == 2) {
                return country.toLowerCase();
            }
            //获取网络对应的国家码
            country = telephonyManager.getNetworkCountryIso();
            if (country != null && country.length() == 2) {
                return country.toLowerCase();
            }
        }
        String country = "cn";
        // getLocales exists from Android N; older versions read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            country = con.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            country = con.getResources().getConfiguration().locale.getCountry();
        }
        if (country != null && country.length() == 2) {
            return country.toLowerCase();
        }
        return "cn";
    }
}
