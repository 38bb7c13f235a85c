/*
 * Receives either a success with the body as a string, or a failure.
 */
package com.valnetec.android.http;

/**
 * 网络请求的回调，在主线程调用
 * 
 */
public interface ICCHttpResponseHandler {

	void onRequestSuccess(CCHttpResponse response, String strData);

	void onRequestFail(CCHttpResponse response);
}
