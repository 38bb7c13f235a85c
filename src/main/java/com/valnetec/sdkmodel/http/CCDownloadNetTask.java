/*
 * Download task that writes the response body to a file instead of returning it. The entity stream
 * goes to CCDownLoadUtils.downFile along with the request's ext data (the save path). That call's
 * integer result comes back as UTF-8 text, which CCDownloadQueue parses again with
 * Integer.valueOf.
 */
package com.valnetec.sdkmodel.http;

import android.os.Handler;

import com.valnetec.android.http.CCHttpRequest;
import com.valnetec.android.http.CCNetworkTask;
import com.valnetec.android.http.ICCHttpEngineInterface;
import com.valnetec.android.http.ICCHttpResponseHandler;
import com.valnetec.sdkmodel.util.CCDownLoadUtils;

import java.io.IOException;

import org.apache.http.HttpEntity;

public class CCDownloadNetTask extends CCNetworkTask {

	@Override
	protected byte[] getEntityData(HttpEntity httpEntity) throws IOException {

		int result = -1;
		// A missing entity, or a content length of 24 bytes or less, skips the download and yields
		// "-1". That includes an unknown length, which HttpEntity reports as -1.
		if (null != httpEntity && httpEntity.getContentLength() > 24) {
			result = CCDownLoadUtils.downFile(httpEntity.getContent(),
					mRequest.getExtData());
		}
		return String.valueOf(result).getBytes("UTF-8");
	}

	public CCDownloadNetTask(CCHttpRequest request, Handler aHandler,
			ICCHttpResponseHandler responseHandler,
			ICCHttpEngineInterface aHttpEngine) {
		super(request, aHandler, responseHandler, aHttpEngine);
	}

}
