/*
 * Base for every request: each instance gets a unique id plus a fixed method code and URL, with a
 * default retry count and timeouts that subclasses may override. Body and extra data are null
 * unless a subclass supplies them.
 */
package com.valnetec.android.http;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;

/**
 * 网络请求基类，方法1为get，2为post
 * 
 */
public abstract class CCHttpRequest {

	private static final AtomicInteger NEXT_ID = new AtomicInteger();

	/**
	 * Sends at most this many times, see CCNetworkTask.performRequest.
	 */
	protected static final int RETRY_COUNT = 3;

	/**
	 * Ids come from one shared AtomicInteger, so requests built on any thread get distinct ids
	 * starting at 1; CCHttpEngine keys its open tasks by this id.
	 */
	private final int mId = NEXT_ID.incrementAndGet();

	private final int mMethod;

	private final String mUrl;

	protected CCHttpRequest(int method, String url) {
		mMethod = method;
		mUrl = url;
	}

	public int getmId() {
		return mId;
	}

	public int getmMethod() {
		return mMethod;
	}

	public String getmUrl() {
		return mUrl;
	}

	public int getRetryCount() {
		return RETRY_COUNT;
	}

	public int getConnecttionTomeOut() {
		// Both timeouts are read from CCNetworkTask's constants.
		return CCNetworkTask.CONNECTTION_TIMEOUT;
	}

	public int getSocketTimeOut() {
		return CCNetworkTask.SOCKET_TIMEOUT;
	}

	/**
	 * post的内容，get没有
	 */
	public HttpEntity getHttpEntity() {
		return null;
	}

	/**
	 * 附加数据，如下载的保存路径
	 */
	public String getExtData() {
		return null;
	}
}
