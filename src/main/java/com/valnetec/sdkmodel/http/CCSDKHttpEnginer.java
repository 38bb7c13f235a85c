/*
 * Static entry points for SDK requests. Downloads go through CCDownloadQueue, which merges
 * concurrent requests for the same URL. Ordinary requests go straight to the shared CCHttpEngine,
 * with a CCBaseSDKResponseHandler that merges the success and failure callbacks.
 */
package com.valnetec.sdkmodel.http;

import com.valnetec.android.http.CCHttpEngine;
import com.valnetec.android.http.CCHttpRequest;

public final class CCSDKHttpEnginer{
	
	public static void SendDownloadNetWorkRequest(CCHttpRequest request,CCSDKDownloadResponseHandler responseHandler) {

		CCDownloadQueue.put(request,responseHandler);
		
	}
	
	public static void sendNetworkRequest(CCHttpRequest request, CCBaseSDKResponseHandler aBaseSDKResponseHandler) {
		CCHttpEngine.getEngine().sendNetworkRequest(request, aBaseSDKResponseHandler);
	}
}
