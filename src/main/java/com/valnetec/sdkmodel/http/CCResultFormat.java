/*
 * Wraps results in one JSON shape, {result:{error,res,dtl},data:{}}, where error is the code
 * passed in. Only when the code is 0 do the methods fill res, dtl or data. Otherwise the plain
 * envelope with that error is returned.
 */
package com.valnetec.sdkmodel.http;

import com.valnetec.sdkmodel.util.CCJsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CCResultFormat {

	public static String format(int code,String str){
		// The template has unquoted keys, which the lenient org.json parser accepts.
		String postContent = "{result: {error: "+code+", res: \"\", dtl: \"\"}, data: {}}";
		try {
			JSONObject obj = new JSONObject(postContent);
			if(code == 0){
				// str must be a JSON object. If it is not, the JSONException below calls format
				// again with -1, which skips parsing and returns an envelope with error -1 and
				// empty data.
				JSONObject ret = new JSONObject(str);
				String res = CCJsonUtil.checkGetString(ret, "res");
				String dtl = CCJsonUtil.checkGetString(ret, "dtl");
				JSONObject result = CCJsonUtil.checkGetJsonObject(obj, "result");
				CCJsonUtil.checkPut(result, "res", res);
				CCJsonUtil.checkPut(result, "dtl", dtl);
				CCJsonUtil.checkPut(obj, "data", ret);
			}
			
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			postContent = format(-1, str);
		}
		return postContent;
		
		
	}
	
	public static String formatTwo(int code,String str){
		String postContent = "{result: {error: "+code+", res: \"\", dtl: \"\"}, data: {}}";
		try {
			JSONObject obj = new JSONObject(postContent);
			if(code == 0){
				JSONObject ret = new JSONObject();
				JSONObject result = CCJsonUtil.checkGetJsonObject(obj, "result");
				CCJsonUtil.checkPut(result, "dtl", "");
				// Strings longer than four characters are treated as an id: "12345" gives data
				// {faid:"12345"} and res 0. Shorter strings such as "1" become result.res as they
				// are, with empty data.
				if (str.length() > 4) {
					CCJsonUtil.checkPut(ret, "faid", str);
					CCJsonUtil.checkPut(result, "res", 0);
				} else {
					CCJsonUtil.checkPut(result, "res", str);
				}
				CCJsonUtil.checkPut(obj, "data", ret);
			}

			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return postContent;


	}
	
	public static String format(int code,int post_success) {
		String postContent = "{result: {error: "+code+", res: \"\", dtl: \"\"}, data: {}}";
		try {
			JSONObject obj = new JSONObject(postContent);
			if(code == 0){
				JSONObject ret = new JSONObject();
				// Inside this branch code is always 0, so data.res is always 0 and data.status
				// carries the caller's value.
				CCJsonUtil.checkPut(ret, "res", code);
				CCJsonUtil.checkPut(ret, "status", post_success);
				CCJsonUtil.checkPut(obj, "data", ret);
			}
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return postContent;
	}
	

}
