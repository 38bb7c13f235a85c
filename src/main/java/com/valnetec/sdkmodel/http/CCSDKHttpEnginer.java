package com.valnetec.sdkmodel.http;

import com.valnetec.android.http.CCHttpEngine;
import com.valnetec.android.http.CCHttpRequest;

public final class CCSDKHttpEnginer{
	
	public static void SendDownloadNetWorkRequest(CCHttpRequest request,CCSDKDownloadResponseHandler responseHandler) {

		CCDownloadQueue.put(request,responseHandler);
		
	}
	
	public static void sendNetworkRequest(CCHttpRequest requestStr, CCBaseSDKResponseHandler aBaseSDKResponseHandler) {
		CCHttpEngine.getEngine().sendNetworkRequest(requestStr, aBaseSDKResponseHandler);
	}
}
