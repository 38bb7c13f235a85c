/*
 * Merges downloads by URL. The first put for a URL sends one request on the download engine, and
 * every handler put for that URL is queued in a shared static map. When the request ends, callback
 * hands status and result to each queued handler in the order added. It then drops the key, so a
 * later put starts a new download.
 */
package com.valnetec.sdkmodel.http;

import com.valnetec.android.http.CCHttpRequest;
import com.valnetec.android.http.CCHttpResponse;
import com.valnetec.android.http.ICCHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCDownloadQueue {

	private static Map<String, List<CCSDKDownloadResponseHandler>> map = Collections
			.synchronizedMap(new HashMap<String, List<CCSDKDownloadResponseHandler>>());

	/**
	 * Removes handlers from the head one at a time so each one is called exactly once. Deleting
	 * the key afterwards makes the next put for this URL start a new request rather than join a
	 * finished one.
	 */
	private static void callback(String key, int status, int result) {
		List<CCSDKDownloadResponseHandler> temp = map.get(key);
		if (temp != null) {
			while (temp.size() > 0) {
				CCSDKDownloadResponseHandler handler = temp.remove(0);
				handler.onCallBack(status, result);
			}
			map.remove(key);
		}
	}

	public static void put(final CCHttpRequest request,
			CCSDKDownloadResponseHandler handler) {
		String key = request.getmUrl();
		List<CCSDKDownloadResponseHandler> temp = map.get(key);
		if (temp == null) {
			temp = Collections
					.synchronizedList(new ArrayList<CCSDKDownloadResponseHandler>());
			map.put(key, temp);
		}
		// 同一地址只发起一次下载，其余回调排队等待结果
		if (temp.size() == 0) {
			CCSDKHttpDownloadEngine.getEngine().sendNetworkRequest(request, new ICCHttpResponseHandler() {

						@Override
						public void onRequestSuccess(CCHttpResponse response, String strData) {
							// strData is the decimal text written by CCDownloadNetTask, e.g. "-1"
							// when nothing was downloaded. Integer.valueOf throws
							// NumberFormatException on any other text.
							int result = Integer.valueOf(strData);
							callback(request.getmUrl(), 0, result);
						}

						@Override
						public void onRequestFail(CCHttpResponse response) {
							// A failed request reports the HTTP status with result -1 to every
							// waiting handler.
							callback(request.getmUrl(), response.getStatusCode(), -1);
						}
					});
		}
		temp.add(handler);
	}
}
