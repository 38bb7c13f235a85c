/*
 * Lets a finished task tell the engine to remove its entry.
 */
package com.valnetec.android.http;

/**
 * 请求结束时通知引擎
 * 
 */
public interface ICCHttpEngineInterface {

	void complete(int requestId);
}
