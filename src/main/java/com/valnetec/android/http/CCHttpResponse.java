/*
 * Holds the result of one request unchanged: the success flag, the HTTP status code and the raw
 * body bytes.
 */
package com.valnetec.android.http;

import java.nio.charset.StandardCharsets;

/**
 * 网络请求的结果
 * 
 */
public class CCHttpResponse {

	private final boolean mSuccess;

	private final int mStatusCode;

	private final byte[] mData;

	public CCHttpResponse(boolean success, int statusCode, byte[] data) {
		mSuccess = success;
		mStatusCode = statusCode;
		mData = data;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	public String getDataStr() {
		// Decodes the body as UTF-8 on every call; a null body throws NullPointerException.
		return new String(mData, StandardCharsets.UTF_8);
	}
}
