/*
 * Wraps org.json reads and writes so callers never handle JSONException.
 */
package com.valnetec.sdkmodel.util;

import com.valnetec.android.http.CCLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不抛异常的json读写
 */
public class CCJsonUtil {

	/**
	 * @return 没有该键时为""
	 */
	public static String checkGetString(JSONObject json, String key) {
		// A non-string value comes back in string form, so a number 5 gives "5".
		return json.optString(key);
	}

	/**
	 * @return 没有该键时为null
	 */
	public static JSONObject checkGetJsonObject(JSONObject json, String key) {
		// Also null when the key exists but its value is not an object.
		return json.optJSONObject(key);
	}

	public static void checkPut(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			// A rejected put, such as a non-finite number, is logged and leaves the key unchanged.
			CCLog.e("checkPut " + key + " " + e.getMessage());
		}
	}
}
