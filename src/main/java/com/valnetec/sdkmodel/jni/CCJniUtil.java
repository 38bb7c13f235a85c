/*
 * DecodeString ignores isEncode and always applies CCHttpURLs.ckEncode, so both directions do the
 * same.
 */
package com.valnetec.sdkmodel.jni;

import com.valnetec.sdkmodel.http.CCHttpURLs;

public class CCJniUtil {

	/**
	 * 解密服务器返回的内容（状态码212）。CK隔位加密交换相邻字节，再做一次即还原，
	 * 所以加密和解密都是CCHttpURLs.ckEncode。
	 */
	public static String DecodeString(String str, boolean isEncode) {
		return CCHttpURLs.ckEncode(str);
	}
}
