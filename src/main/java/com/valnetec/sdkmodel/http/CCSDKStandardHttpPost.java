/*
 * Form POST that gives the superclass no body. Instead it builds the entity on demand from the
 * stored pairs, URL-encoded as UTF-8 by UrlEncodedFormEntity, unlike CCSDKHttpPost, which sends
 * the pairs unencoded.
 */
package com.valnetec.sdkmodel.http;

import com.valnetec.android.http.CCHttpPost;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;

public class CCSDKStandardHttpPost extends CCHttpPost {
	
	private List<NameValuePair> list = null;

	/**
	 * @param url
	 * @param list
	 */
	public CCSDKStandardHttpPost(String url,List<NameValuePair> list) {
		super(url, null);
		this.list = list;
	}

	@Override
	public HttpEntity getHttpEntity() {
		HttpEntity retval = null;
		try {
			// A new entity is built on each call from the list as it is at that moment.
			retval = new UrlEncodedFormEntity(this.list, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 始终受支持
		}
		return retval;
	}

}
