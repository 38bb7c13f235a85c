package com.valnetec.sdkmodel.http;

/**
 * 下载结果回调
 */
public abstract class CCSDKDownloadResponseHandler {

	/**
	 * @param status 0 下载成功，否则为http状态码
	 * @param result 0 文件已保存，-1 失败
	 */
	public abstract void onCallBack(int status, int result);
}
