/*
 * GET request that carries a save path as its ext data, which CCDownloadNetTask uses as the
 * download target.
 */
package com.valnetec.sdkmodel.http;

import com.valnetec.android.http.CCHttpGet;

public class CCSDKDownloadHttpGet extends CCHttpGet {

	//下载内容保存的路径
	private final String savePath;

	public CCSDKDownloadHttpGet(String url,String savePath) {
		super(url);
		this.savePath = savePath;
	}

	@Override
	public String getExtData() {
		return savePath;
	}
	
	

}
