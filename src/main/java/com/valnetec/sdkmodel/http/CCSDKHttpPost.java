/*
 * POST request whose body is built by static helpers, because it must exist before the superclass
 * constructor runs. A name/value list becomes an unencoded a=1&b=2 string through MakeParams, a
 * JSON object becomes its text, and a file path becomes the file's bytes. Raw bytes pass through
 * unchanged. String bodies use the platform default charset.
 */
package com.valnetec.sdkmodel.http;

import android.util.Log;

import com.valnetec.android.http.CCHttpPost;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class CCSDKHttpPost extends CCHttpPost {

	private static byte[] getPost(List<NameValuePair> nvps) {
		final String postContent = CCHttpURLs.MakeParams(nvps);
		Log.d("ZenvoDorModel", "to server str: " +postContent);
		return postContent.getBytes();
	}
	
	private static byte[] getFilePost(String url){
		FileInputStream is = null;
		try {
			File file = new File(url);
			// A missing path or a directory gives a null body.
			if (!file.exists() || !file.isFile()) {
				return null;
			}

			is = new FileInputStream(file);
			// The buffer is sized from available(). The loop keeps reading until the buffer is
			// full or the stream ends, because one read may return fewer bytes than asked.
			byte[] buffer = new byte[is.available()];
			int offset = 0;
			int count;
			while (offset < buffer.length
					&& (count = is.read(buffer, offset, buffer.length - offset)) != -1) {
				offset += count;
			}

			return buffer;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}

		}
		return null;

	}
	
	private static byte[] getPost(JSONObject nvps) {
		String postContent = "";
		// A null JSON object gives an empty body.
		if(nvps!=null){
			postContent = nvps.toString();
		}
		return postContent.getBytes();
	}
	
	
	/** 
	* 对于参数以key=value&key1=value1的形式，采用List<NameValuePair>  
	* @param url
	* @param nvps
	*/
	public CCSDKHttpPost(String url,List<NameValuePair> nvps) {
		super(url, getPost(nvps));
		Log.d("ZenvoDorModel", "发送参数post请求: "+nvps.toString());
	}

	
	/** 
	* 对于以Json格式传输参数的形式  
	* @param serverUrl
	* @param nvps
	*/
	public CCSDKHttpPost(String serverUrl, JSONObject nvps) {
		super(serverUrl, getPost(nvps));
		Log.d("ZenvoDorModel", "发送json post 数据: "+nvps.toString());
	}
	
	/** 
	* 对于上传文件的形式
	* @param url
	* @param file
	*/
	public CCSDKHttpPost(String url,String file){
		super(url,getFilePost(file));
	}

	/**
	 * @param url
	 * @param body
	 */
	public CCSDKHttpPost(String url, byte[] body) {
		super(url,body);
	}



}
