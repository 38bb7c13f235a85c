/*
 * Sends the user to this app's page in an app store chosen by device brand. openAppMarket
 * lower-cases Build.BRAND and picks a store deep link for each known brand, then either launches
 * it right away or builds an intent restricted to that store's package. Unknown brands get a
 * generic market link that any handler may open. The two helper methods open the Huawei and Xiaomi
 * store pages directly and report whether the launch started.
 */
package com.quanovik.molestory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class MarketMgr {

    public String TAG = "SDK";
    private static MarketMgr _inst;
    public static MarketMgr inst() {
        if (_inst == null) {
            _inst = new MarketMgr();
        }
        return _inst;
    }

    /**
     * activity supplies only the package name and c starts every intent; NEW_TASK is added each
     * time so an application context can be passed as c.
     */
    public void openAppMarket(Activity activity , Context c) {
        final String packageName = activity.getPackageName();

        Intent result = null;
        try {
            // Locale.ROOT keeps the lowercasing independent of the device language; for example
            // Redmi becomes redmi and maps to the Xiaomi store.
            String brand = Build.BRAND.toLowerCase(Locale.ROOT);
            String marketUrl = "";
            String marketPackageName = "";
            if (brand.equals("xiaomi") || brand.equals("redmi") || brand.equals("mi")) {
                marketUrl = "mimarket://details?id=";
                marketPackageName = "com.xiaomi.market";
            } else if (brand.equals("huawei") || brand.equals("honor")) {
                marketUrl = "appmarket://details?id=";
                marketPackageName = "com.huawei.appmarket";
            } else if (brand.equals("vivo")) {
                marketUrl = "vivoMarket://details?id=";
                marketPackageName = "com.bbk.appstore";
            }  else if (brand.equals("taptap") || brand.equals("quanovik") ) {
                // TapTap, 4399 and bilibili links are launched here and return at once; if no
                // client handles the link the exception is caught below, logged, and the method
                // returns.
                String url = String.format("taptap://taptap.com/app?app_id=%s&source=outer|update",packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(intent);
                return;
            } else if (brand.equals("4399")) {
                // Combines the game id held by SdkMgr with the package name.
                String url = String.format("m4399://gameDetail?gameId=%s&package=%s",SdkMgr.inst().gameId,packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(intent);
                return;
            } else if(brand.equals("bilibili")){
                String url = String.format("bilibili://game_center/detail?id=%s",packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(intent);
                return;
            } else if(brand.equals("oppo") || brand.equals("oneplus")||brand.equals("realme")){
                marketUrl = "oppomarket://details?packagename=";
                // From Android Q the OPPO store package is com.heytap.market; earlier releases use
                // com.oppo.market.
                if (android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.Q) {
                    marketPackageName = "com.heytap.market";
                }else {
                    marketPackageName = "com.oppo.market";
                }
            } else {
                //其它品牌用谷歌的链接
                marketUrl = "";
                marketPackageName = "";
            }
            final String url = TextUtils.isEmpty(marketUrl) ? "market://details?id=" : marketUrl;
            result = new Intent(Intent.ACTION_VIEW, Uri.parse(url + packageName));
            result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.setPackage(TextUtils.isEmpty(marketPackageName) ? null : marketPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "手机无应用商店");
            return;
        }
        try {
            // If the chosen store is not installed the launch throws and the exception is dropped
            // without a log.
            c.startActivity(result);
        } catch (Exception e) {

        }
    }



    /**
     * Returns true once the Huawei store accepts the detail intent and false on any exception;
     * unlike the other launches in this class it adds no NEW_TASK flag, so an Activity context is
     * the one to pass.
     */
    public boolean toHuaWeiMarketDetails(Context context , String pName) {
        try {
            Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
            intent.setPackage("com.huawei.appmarket");
            intent.putExtra("APP_PACKAGENAME", pName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the comments page for pName through the mimarket scheme, limited to the Xiaomi store;
     * returns false when the store is missing or the launch throws.
     */
    public boolean toXiaomiMarketDetails(Context context, String pName) {
        try {
            Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://comments?id=" + pName));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            localIntent.setPackage("com.xiaomi.market");
            context.startActivity(localIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
