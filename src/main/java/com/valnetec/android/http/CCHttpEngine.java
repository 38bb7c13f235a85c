/*
 * Keeps one shared engine that wraps each request in a CCNetworkTask, records it in mTasks under
 * the request id and hands it to the ICCNetwork to run. Each task gets a Handler on the main
 * looper for its callbacks and the engine itself as ICCHttpEngineInterface, so it can call
 * complete to drop its entry.
 */
package com.valnetec.android.http;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络请求引擎：为每个请求建立任务并交给网络执行，回调在主线程
 * 
 */
public class CCHttpEngine implements ICCHttpEngineInterface {

	private static CCHttpEngine mNetworkEngine = null;

	private final ICCNetwork mNetwork;

	// 未结束的任务，按请求id保存
	protected final Map<Integer, CCNetworkTask> mTasks = new ConcurrentHashMap<Integer, CCNetworkTask>();

	public static CCHttpEngine getEngine() {
		if (mNetworkEngine == null) {
			mNetworkEngine = new CCHttpEngine(new CCBasicNetwork());
		}
		return mNetworkEngine;
	}

	public CCHttpEngine(ICCNetwork aNetwork) {
		mNetwork = aNetwork;
	}

	public void sendNetworkRequest(CCHttpRequest request, ICCHttpResponseHandler responseHandler) {
		CCNetworkTask task = CreateNetworkTask(request, responseHandler);
		// Registered before execute so the entry already exists when the running task calls
		// complete.
		mTasks.put(request.getmId(), task);
		mNetwork.execute(task);
	}

	public CCNetworkTask CreateNetworkTask(CCHttpRequest request, ICCHttpResponseHandler responseHandler) {
		return new CCNetworkTask(request, getNetworkHandler(), responseHandler, this);
	}

	public Handler getNetworkHandler() {
		// A new Handler per task, each posting to the main thread, which is why response handlers
		// run there.
		return new Handler(Looper.getMainLooper());
	}

	@Override
	public void complete(int requestId) {
		mTasks.remove(requestId);
	}
}
