/*
 * The default ICCNetwork, installed by CCHttpEngine.getEngine; execute just starts the task.
 */
package com.valnetec.android.http;

/**
 * 每个请求一个线程
 * 
 */
public class CCBasicNetwork implements ICCNetwork {

	@Override
	public void execute(CCNetworkTask task) {
		task.start();
	}
}
