/*
 * Passes method code 1 to CCHttpRequest and adds nothing.
 */
package com.valnetec.android.http;

/**
 * get请求
 * 
 */
public class CCHttpGet extends CCHttpRequest {

	public CCHttpGet(String url) {
		super(1, url);
	}
}
