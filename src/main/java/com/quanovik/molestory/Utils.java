/*
 * Static helpers: thin wrappers that parse and serialize JSON with fastjson, and a routine that
 * reads the app's signing certificate and turns its SHA-1 digest into colon-separated uppercase
 * hex. The fingerprint is logged under SdkMgr's TAG.
 */
package com.quanovik.molestory;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;

public class Utils
{
	public static JSONObject getJsonObject(String parms)
	{
		return JSONObject.parseObject(parms);
	}
	
	public static String getJsonString(JSONObject json)
	{
		return JSON.toJSONString(json);
	}

	public static String getSignature(Activity activity)
	{
		String signature = "";
		try
		{
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Only the first signature is used. If the package lookup fails, the empty string set
			// above is returned.
			Signature sign = packageInfo.signatures[0];
			signature = encryptionSHA1(sign.toByteArray());
			Log.e(SdkMgr.inst().TAG, "getSignature:" + signature);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return signature;
	}

	// SHA1 fingerprint as colon-separated uppercase hex
	private static String encryptionSHA1(byte[] byteStr)
	{
		MessageDigest messageDigest = null;
		String result = "";
		StringBuffer sha1StrBuff = new StringBuffer();

		try
		{
			messageDigest = MessageDigest.getInstance("SHA1");
			messageDigest.reset();
			byte[] byteArray = messageDigest.digest(byteStr);
			for (int i = 0; i < byteArray.length; i++)
			{
				// The & binds before the |, so a byte of 0x0A becomes 0x10A, then "10a", then "0a"
				// after substring, and finally "0A". The 0x100 bit forces three hex digits so a
				// leading zero is kept.
				sha1StrBuff.append(Integer.toHexString(0xFF & byteArray[i] | 0x100).substring(1, 3).toUpperCase());

				sha1StrBuff.append(":");
			}
			// Removes the trailing colon; the 20-byte SHA-1 digest gives 59 characters.
			result = sha1StrBuff.substring(0, sha1StrBuff.length() - 1);
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
			// Any failure returns the text "error!" instead of a fingerprint.
			result = "error!";
		}
		return result;

	}
}
