/*
 * Exercises MainActivity through its seven-argument call(msg, data, ...) entry point, the way the
 * game engine side calls it, and checks three outputs: the string call returns, "CKSDK" log lines,
 * and the last message sent back, read from the "Unity" log tag. Each test starts with a resumed
 * activity whose device id is "dev42" and whose SDK is already set up through action/initsdk. Some
 * tests change shared Robolectric state (SDK_INT, a private static field on CKUnionSDK) and
 * restore it in finally blocks.
 */
package com.quanovik.molestory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ck.sdk.Interface.CKUnionSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Set before the activity is built so the device id and guest account name come from
        // "dev42", as the login test shows with guest_dev42.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        activity = controller.get();
        // Every test therefore runs with the SDK set up; initsdkStartsManagersAndSdk checks what
        // this produced.
        call("action", "initsdk");
    }

    private String call(String msg, String data) {
        String answer = activity.call(msg, data, null, null, null, null, null);
        // Work posted to the main looper runs only when it is idled, so each call drains it before
        // a test reads logs or messages.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    private static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static boolean logged(String... parts) {
        // True when one single CKSDK line contains every part, in any order.
        return log("CKSDK").stream().anyMatch(line -> List.of(parts).stream().allMatch(line::contains));
    }

    private static String unity() {
        List<String> lines = log("Unity");
        // The newest message with its prefix removed, leaving the JSON payload; throws if nothing
        // has been sent yet.
        return lines.get(lines.size() - 1).replace("Framework.SdkCallback ", "");
    }

    private Intent started() {
        // getNextStartedActivity consumes the intent it returns, so a second call gives null when
        // only one activity was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Walks the activity through the remaining lifecycle steps so each forwarding method gets
        // a turn.
        controller.saveInstanceState(new Bundle()).pause().stop().restart().configurationChange(new Configuration());
        controller.newIntent(new Intent());
        activity.onActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onBackPressed();
        controller.destroy();
        List<String> sdk = log("CKSDK");
        for (String event : new String[] {"onStart", "onResume", "onSaveInstanceState", "onPause", "onStop", "onRestart",
                "onNewIntent", "onActivityResult", "onRequestPermissionsResult", "onBackPressed", "onDestroy"}) {
            // Each lifecycle name must start at least one CKSDK line; the event name is the
            // assertion message on failure.
            assertTrue(event, sdk.stream().anyMatch(line -> line.startsWith(event)));
        }
    }

    @Test
    public void initsdkStartsManagersAndSdk() {
        // The push and bug managers log these lines when initsdk starts them.
        assertTrue(log("CKSDK").containsAll(List.of("Push initSDK", "Bug init")));
        assertEquals("{\"type\":\"sdk_init\",\"code\":1,\"data\":\"\"}", unity());
        // An SDK init callback code of 2 is reported as code 0, a failure, where the initsdk call
        // itself reported 1.
        SdkMgr.inst().CKUnionSDKInitCallBack(2, "");
        assertEquals("{\"type\":\"sdk_init\",\"code\":0,\"data\":\"\"}", unity());
    }

    @Test
    public void loginSendsEightFieldsAndKeepsIds() {
        call("login", null);
        // Login data is pipe-separated; the -1 limit keeps the trailing empty field, so the count
        // is 8 even though the last field is empty.
        String[] fields = unity().split("\"data\":\"")[1].replace("\"}", "").split("\\|", -1);
        assertTrue(unity().startsWith("{\"type\":\"sdk_login\",\"code\":1,"));
        assertEquals(8, fields.length);
        assertEquals("guest_dev42", fields[0]);
        // Fields 2 to 7; field 3 carries the game id 1001 that a later market URI reuses.
        assertArrayEquals(new String[] {"1", "1001", "dev42", "cps1", "1", ""}, List.of(fields).subList(2, 8).toArray());
        // The key is spelled "deveiceId", as the activity expects it.
        assertEquals("dev42", call("getSDKData", "deveiceId"));
        assertEquals("cps1", call("getSDKData", "cpsId"));
        assertEquals("dev42", call("getDeviceID", null));
        // Login callback states 5, 6 and 7 are reported as codes 0, -1 and -2.
        int[][] states = {{5, 0}, {6, -1}, {7, -2}};
        for (int[] state : states) {
            SdkMgr.inst().CKUnionSDKLoginCallBack(state[0], "", null);
            assertEquals("{\"type\":\"sdk_login\",\"code\":" + state[1] + ",\"data\":\"\"}", unity());
        }
    }

    @Test
    public void logoutAndCenterFollowTheSignIn() {
        call("login", null);
        // The user centre is offered only while signed in.
        assertEquals("true", call("getSDKData", "center"));
        call("action", "center");
        assertTrue(log("CKSDK").contains("user centre of guest_dev42"));
        call("logOut", null);
        assertEquals("{\"type\":\"sdk_logout\",\"code\":1,\"data\":\"\"}", unity());
        assertEquals("false", call("getSDKData", "center"));
        // A second logout, with no one signed in, reports code 0.
        call("logOut", null);
        assertEquals("{\"type\":\"sdk_logout\",\"code\":0,\"data\":\"\"}", unity());
    }

    @Test
    public void payIsUnpaidUnlessBillingPays() throws Exception {
        // Billing stays unpaid by default, so pay reports -1 after logging the order's fields.
        call("pay", "{\"goodsid\":\"g1\",\"goodsName\":\"gem\",\"price\":\"6\",\"extension\":\"x\"}");
        assertEquals("{\"type\":\"sdk_pay\",\"code\":-1,\"data\":\"\"}", unity());
        assertTrue(logged("pay goodsid=g1 goodsName=gem", "extension=x"));
        // A pay callback of 13 is reported as -2.
        SdkMgr.inst().CKUnionSDKPayCallBack(13, "");
        assertEquals("{\"type\":\"sdk_pay\",\"code\":-2,\"data\":\"\"}", unity());
        // The private static "paid" flag on CKUnionSDK is set by reflection to act as a paid
        // order, then reset in finally so later tests see unpaid billing again.
        Field paid = CKUnionSDK.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            call("pay", "{\"goodsid\":\"g1\",\"price\":\"6\",\"extension\":\"x\"}");
        } finally {
            paid.set(null, false);
        }
        // On success the data is the extension followed by "|0".
        assertEquals("{\"type\":\"sdk_pay\",\"code\":1,\"data\":\"x|0\"}", unity());
    }

    @Test
    public void openAppMarketByBrand() {
        String id = "com.quanovik.molestory";
        // Each row is brand, expected market URI and expected target package; null means the
        // intent names no package.
        String[][] brands = {
                {"Xiaomi", "mimarket://details?id=" + id, "com.xiaomi.market"},
                {"honor", "appmarket://details?id=" + id, "com.huawei.appmarket"},
                {"vivo", "vivoMarket://details?id=" + id, "com.bbk.appstore"},
                {"realme", "oppomarket://details?packagename=" + id, "com.heytap.market"},
                {"google", "market://details?id=" + id, null}};
        for (String[] brand : brands) {
            ShadowBuild.setBrand(brand[0]);
            call("action", "openAppMarket");
            Intent intent = started();
            assertEquals(brand[1], intent.getDataString());
            assertEquals(brand[2], intent.getPackage());
        }
        // For brand "oppo" the package depends on the API level, so SDK_INT is lowered to 28 and
        // restored to 35 afterwards.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            ShadowBuild.setBrand("oppo");
            call("action", "openAppMarket");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // At API 28 the oppo brand targets com.oppo.market, where realme at the default level got
        // com.heytap.market.
        assertEquals("com.oppo.market", started().getPackage());
        ShadowBuild.setBrand("taptap");
        call("action", "openAppMarket");
        assertEquals("taptap://taptap.com/app?app_id=" + id + "&source=outer|update", started().getDataString());
        // Proves only one activity was started for that brand.
        assertEquals(null, started());
        // Signed in first because the next brand's URI carries the game id 1001 from the login
        // data.
        call("login", null);
        ShadowBuild.setBrand("4399");
        call("action", "openAppMarket");
        assertEquals("m4399://gameDetail?gameId=1001&package=" + id, started().getDataString());
        assertEquals(null, started());
        ShadowBuild.setBrand("bilibili");
        call("action", "openAppMarket");
        assertEquals("bilibili://game_center/detail?id=" + id, started().getDataString());
        assertEquals(null, started());
    }

    @Test
    public void permissionAsksForTheStorageBatch() {
        call("action", "permission");
        // The request must ask for exactly the PERMISSION_STORAGE array.
        assertArrayEquals(MainActivity.PERMISSION_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void installAndShareGoThroughTheFileProvider() {
        // A file in the external cache directory, which the FileProvider exposes under the "cache"
        // path.
        String path = activity.getExternalCacheDir() + "/game.apk";
        call("installClient", path);
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a content URI, not the file path.
        assertEquals("content://com.quanovik.molestory.fileProvider/cache/game.apk", install.getDataString());
        call("share", activity.getExternalFilesDir(null) + "/shot.png");
        // The started intent is a wrapper whose EXTRA_INTENT holds the actual send intent.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // The external files directory is exposed under the "files" path.
        assertEquals("content://com.quanovik.molestory.fileProvider/files/shot.png",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void exitDialogCancelKeepsTheGame() {
        // The key is spelled "isExigGameUI".
        assertEquals("true", call("getSDKData", "isExigGameUI"));
        call("exitSDKUI", null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelling logs the failure line and must leave the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log("CKSDK").contains("退出游戏失败:"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void transDataByType() {
        // Role_Data has its JSON fields logged, Crash_Info goes to BugMgr's error log, and any
        // other type is logged as game data with EventType and Extension.
        activity.call("transData", "Role_Data", "{\"roleid\":\"r1\",\"serverid\":\"s1\",\"laborunion\":\"u1\"}", null, null, null, null);
        assertTrue(logged("role ", "roleid=r1", "serverid=s1 laborunion=u1"));
        activity.call("transData", "Crash_Info", "trace", null, null, null, null);
        assertTrue(log("CKSDK").contains("Crash_Info:trace"));
        activity.call("transData", "level_up", "7", null, null, null, null);
        assertTrue(logged("game data ", "EventType=level_up", "Extension=7"));
    }

    @Test
    public void deviceInfo() {
        Context app = RuntimeEnvironment.getApplication();
        // The SD path answer is the app's external cache directory.
        assertEquals(app.getExternalCacheDir().toString(), call("getSDPath", null));
        assertEquals("true", call("getNetworkConnect", null));
        // With no active network the answer turns to "false".
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("false", call("getNetworkConnect", null));
        // 100 blocks in all, 20 free and 10 available; the expected answer is 10 times BLOCK_SIZE,
        // so the ROM size counts available blocks, not free ones.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 20, 10);
        assertEquals(String.valueOf(10L * ShadowStatFs.BLOCK_SIZE), call("getRomSize", null));
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 77);
        assertEquals("77", call("getBatteryCapacity", null));
        // probe.txt must exist in the test assets; none.txt must not.
        assertEquals("true", call("checkAssetFile", "probe.txt"));
        assertEquals("false", call("checkAssetFile", "none.txt"));
    }

    @Test
    public void wifiBands() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Pairs of RSSI and expected level: above -50 gives 3, -50 down to -69 gives 2, and -70
        // gives 1.
        int[][] bands = {{-49, 3}, {-50, 2}, {-69, 2}, {-70, 1}};
        for (int[] band : bands) {
            shadowOf(info).setRssi(band[0]);
            assertEquals(String.valueOf(band[1]), call("getWifiStatus", null));
        }
    }

    @Test
    public void countryFallsBackFromSimToNetworkToLocale() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso("DE");
        shadowOf(telephony).setNetworkCountryIso("FR");
        assertEquals("de", call("getCountry", null));
        shadowOf(telephony).setSimCountryIso("");
        assertEquals("fr", call("getCountry", null));
        shadowOf(telephony).setNetworkCountryIso("");
        RuntimeEnvironment.setQualifiers("fr-rCA");
        // "fr-rCA" has region CA, so the answer is "ca".
        assertEquals("ca", call("getCountry", null));
        RuntimeEnvironment.setQualifiers("fr");
        // A locale with no region falls back to "cn".
        assertEquals("cn", call("getCountry", null));
    }

    @Test
    public void sdkDataKeysAndUnknownCalls() {
        // Robolectric's installed package has no signature, so one is set from two bytes.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2})};
        // The signature comes back as colon-separated upper-case hex pairs.
        assertEquals("0C:A6:23:E2:85:5F:2C:75:C8:42:AD:30:2F:E8:20:E4:1B:4D:19:7D", call("getSDKData", "getSignature"));
        assertEquals("android", call("getSDKData", "os"));
        // An unknown data key answers "false" and an unknown message answers "".
        assertEquals("false", call("getSDKData", "nothing"));
        assertEquals("", call("nothing", null));
        // With the package gone, no signature can be read and the answer is "".
        shadowOf(activity.getPackageManager()).removePackage(activity.getPackageName());
        assertEquals("", call("getSDKData", "getSignature"));
    }
}
