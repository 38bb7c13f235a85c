/*
 * Sends a fixed byte body under method code 2, wrapped in a new ByteArrayEntity on each
 * getHttpEntity call.
 */
package com.valnetec.android.http;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * post请求，body为发送的内容
 * 
 */
public class CCHttpPost extends CCHttpRequest {

	private final byte[] mBody;

	public CCHttpPost(String url, byte[] body) {
		super(2, url);
		mBody = body;
	}

	@Override
	public HttpEntity getHttpEntity() {
		return new ByteArrayEntity(mBody);
	}
}
