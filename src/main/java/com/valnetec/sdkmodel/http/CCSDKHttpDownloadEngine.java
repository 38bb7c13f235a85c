/*
 * HTTP engine for downloads. getEngine lazily builds one shared instance over a CCBasicNetwork.
 * CreateNetworkTask makes every request sent through it a CCDownloadNetTask, so results arrive as
 * a numeric status string rather than body text.
 */
package com.valnetec.sdkmodel.http;

import com.valnetec.android.http.CCBasicNetwork;
import com.valnetec.android.http.CCHttpEngine;
import com.valnetec.android.http.CCHttpRequest;
import com.valnetec.android.http.CCNetworkTask;
import com.valnetec.android.http.ICCHttpResponseHandler;
import com.valnetec.android.http.ICCNetwork;

public class CCSDKHttpDownloadEngine extends CCHttpEngine {

	private static CCHttpEngine dNetworkEngine = null;

	public static CCHttpEngine getEngine() {
		if (dNetworkEngine == null) {
			dNetworkEngine = new CCSDKHttpDownloadEngine(new CCBasicNetwork());
		}
		return dNetworkEngine;
	}

	/**
	 * @param aNetwork
	 */
	public CCSDKHttpDownloadEngine(ICCNetwork aNetwork) {
		super(aNetwork);
	}

	@Override
	public CCNetworkTask CreateNetworkTask(CCHttpRequest request,
			ICCHttpResponseHandler responseHandler) {
		return new CCDownloadNetTask(request, getNetworkHandler(), responseHandler, this);
	}

}
