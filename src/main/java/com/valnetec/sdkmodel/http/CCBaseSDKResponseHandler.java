/*
 * Turns the two-way HTTP callback into one onCallBack(errorCode, text) for SDK callers. On success
 * the body is passed through CCJniUtil.DecodeString only when the status equals
 * CCNetworkTask.EC_OK, then reported with code 0. On failure the HTTP status is reported with an
 * empty string.
 */
package com.valnetec.sdkmodel.http;

import android.util.Log;

import com.valnetec.android.http.CCHttpResponse;
import com.valnetec.android.http.CCNetworkTask;
import com.valnetec.android.http.ICCHttpResponseHandler;
import com.valnetec.sdkmodel.jni.CCJniUtil;

public abstract class CCBaseSDKResponseHandler implements ICCHttpResponseHandler{

	@Override
	public void onRequestSuccess(CCHttpResponse response,String strData) {
		// 状态码 212 表示返回内容已加密
		if(response.getStatusCode() == CCNetworkTask.EC_OK){
			strData = CCJniUtil.DecodeString(strData,false);
		}
		Log.d("ZenvoDorModel","server return success, status " + response.getStatusCode());
		// Every success reaches subclasses as error code 0, whatever the HTTP status was, so they
		// tell success from failure by the code alone.
		onCallBack(0,strData);
	}

	/**
	 * 服务器返回值
	 * @param errorCode 错误码
	 * @param responseString 字符串
	 */
	public abstract void onCallBack(int errorCode,String responseString);

	@Override
	public void onRequestFail(CCHttpResponse response) {
		// Failures carry the status as the error code and "" rather than null, so subclasses can
		// use the text without a null check.
		onCallBack(response.getStatusCode(),"");
	}

}
