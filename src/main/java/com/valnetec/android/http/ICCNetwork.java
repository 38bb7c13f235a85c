/*
 * Decides how a task runs; CCBasicNetwork simply starts each one.
 */
package com.valnetec.android.http;

/**
 * 执行网络请求线程
 * 
 */
public interface ICCNetwork {

	void execute(CCNetworkTask task);
}
