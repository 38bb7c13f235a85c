/*
 * Runs one HTTP request on its own thread with Apache HttpClient, retries failed attempts, and
 * delivers the outcome through a Handler. run calls performRequest, which repeats sendMsg until an
 * attempt succeeds or the request's retry count is used up. Each attempt builds a new client from
 * the request's timeouts, issues a GET or POST, and folds the status and body into a
 * CCHttpResponse. OnResponse then posts a callback that notifies the response handler and tells
 * the engine which request id is complete. When the cancel flag is set, checkCancel shuts down
 * that attempt's connection manager.
 */
package com.valnetec.android.http;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求线程封装
 * 
 */
public class CCNetworkTask extends Thread {

	/**
	 * sendMsg treats a status of 212 as success, the same as 200.
	 */
	public static final int EC_OK = 212;

	protected static final int SOCKET_TIMEOUT = 1000 * 10;

	protected static final int CONNECTTION_TIMEOUT = 1000 * 5;

	protected static final int CONTENT_READ_SIZE = 8192;

	protected static final int SOCKET_BUF_SIZE = 8192;

	/**
	 * initHttpClient replaces this on every attempt, so checkCancel and the shutdown in sendMsg
	 * act on the current attempt's client.
	 */
	protected HttpClient mHttpClient;

	protected CCHttpRequest mRequest;

	protected ICCHttpResponseHandler mResponse;

	protected ICCHttpEngineInterface mEngine;

	protected Handler mHandler;

	protected boolean isCancel = false;

	public CCNetworkTask(CCHttpRequest request, Handler handle,
			ICCHttpResponseHandler response, ICCHttpEngineInterface engine) {
		mRequest = request;
		mHandler = handle;
		mResponse = response;
		mEngine = engine;
	}

	@Override
	public void run() {
		// 发送消息
		CCHttpResponse response = performRequest();
		// 回响应
		OnResponse(response);
	}

	/**
	 * 执行请求
	 */
	public CCHttpResponse performRequest() {
		// getRetryCount is the total number of attempts. With 3, attempts run while count_ is 1, 2
		// and 3, and the loop stops when it reaches 4. With 0 or 1, exactly one attempt runs.
		int count_ = 1;
		// 失败后再次发送
		int maxTryCount_ = mRequest.getRetryCount();
		CCHttpResponse response = null;
		for (;;) {
			System.out.println("send count" + count_);
			response = sendMsg();
			if (response.isSuccess()) {
				break;
			} else {
				// 次数加1
				count_++;
				if (count_ > maxTryCount_) {
					break;
				}
			}
		}
		return response;
	}

	/**
	 * 发送消息
	 */
	public CCHttpResponse sendMsg() {
		// These defaults describe a failed attempt, so any exception, including one while reading
		// the body, leaves false, 400 and an empty body.
		boolean resultSuccess = false;
		int resultCode = 400;
		byte[] resultData = new byte[0];
		// 初始化httpclient
		initHttpClient(mRequest);
		System.out.println(" CCHttpResponse sendMsg ");
		// A method other than 1 or 2 yields a null response, so the status lookup below throws and
		// the generic catch keeps the failure defaults.
		try {
			// 执行网络请求
			HttpResponse response = sendHttpRequest(mRequest);
			// 发送的状态
			StatusLine status = response.getStatusLine();
			int statusCode = status.getStatusCode();
			// 请求成功
			boolean success = (EC_OK == statusCode)
					|| (HttpStatus.SC_OK == statusCode);
			CCLog.d("http ret status code " + statusCode);
			// 请求成功
			if (success) {
				// 获得数据
				HttpEntity entity = response.getEntity();
				// The body is read only for success codes; other statuses keep the empty array.
				resultData = getEntityData(entity);
				CCLog.i("resultData = " + resultData.length + " bytes");
			}
			// 读取数据成功后才记录状态
			resultCode = statusCode;
			resultSuccess = success;
		} catch (ClientProtocolException e) {
			CCLog.e("http exception ClientProtocolException" + e.getMessage());
		} catch (IOException e) {
			CCLog.e("http exception IOException " + e.getMessage());
		} catch (Exception e) {
			CCLog.e("http exception Exception" + e.getMessage());
		}
		// 检测是否取消了
		if (!checkCancel()) {
			// 关闭请求
			mHttpClient.getConnectionManager().shutdown();
		}
		// By here the connection manager has been shut down on both paths, so no attempt's client
		// is reused.
		return new CCHttpResponse(resultSuccess, resultCode, resultData);
	}

	/**
	 * 初始化连接对象
	 * 
	 * @param request
	 */
	protected void initHttpClient(CCHttpRequest request) {
		// Both timeouts are taken from the request on each attempt; TCP_NODELAY turns off Nagle
		// batching.
		HttpParams params = new BasicHttpParams();
		// 获得连接超时时间
		int ConnectTimeOut = request.getConnecttionTomeOut();
		// 设置连接超时
		HttpConnectionParams.setConnectionTimeout(params, ConnectTimeOut);
		int SocketTimeOut = request.getSocketTimeOut();
		// 设置SOCKET超时
		HttpConnectionParams.setSoTimeout(params, SocketTimeOut);
		// 设置没有TCP延时
		HttpConnectionParams.setTcpNoDelay(params, true);
		mHttpClient = new DefaultHttpClient(params);
	}

	/**
	 * 执行请求，方法1为get，2为post，其它返回null
	 * 
	 * @param request
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	protected HttpResponse sendHttpRequest(CCHttpRequest request)
			throws ClientProtocolException, IOException {
		HttpResponse response = null;
		Log.d("ooooo", "BIsendHttpRequest");
		// Must run after initHttpClient so mHttpClient is set. Method and URL come from mRequest;
		// the POST body comes from the argument.
		int method = mRequest.getmMethod();
		Log.d("ooooo", "url:" + mRequest.getmUrl() + " ,method " + method
				+ "........");
		switch (method) {
		case 2:
			Log.d("ooooo", "开始post");
			// 获得请求
			HttpPost post_ = new HttpPost(mRequest.getmUrl());
			// 设置post对象
			post_.setEntity(request.getHttpEntity());
			// 执行请求
			response = mHttpClient.execute(post_);
			break;
		case 1:
			Log.d("ooooo", "开始get");
			// 获得请求
			HttpGet get_ = new HttpGet(mRequest.getmUrl());
			// 执行请求
			response = mHttpClient.execute(get_);
			break;

		default:
			break;
		}
		return response;
	}

	/**
	 * 检测是否取消了
	 */
	protected boolean checkCancel() {
		// Shuts down only when cancelled, and skips a client or manager that does not exist yet.
		// Returns the flag either way.
		if (isCancel) {
			if (null != mHttpClient && null != mHttpClient.getConnectionManager())
				mHttpClient.getConnectionManager().shutdown();
		}
		return isCancel;
	}

	/**
	 * 回响应
	 * 
	 * @param response
	 */
	protected void OnResponse(final CCHttpResponse response) {
		// Posting runs the callbacks on the Handler's thread. The engine's complete call follows
		// either callback, so it happens on success and on failure.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				System.out.println(" CCHttpResponse sendMsg response "
						+ response.getStatusCode() + "......123");
				if (response.isSuccess()) {
					mResponse.onRequestSuccess(response, response.getDataStr());
				} else {
					mResponse.onRequestFail(response);
				}
				mEngine.complete(mRequest.getmId());
			}
		});
	}

	/**
	 * @param httpEntity
	 * @return
	 * @throws IOException
	 */
	protected byte[] getEntityData(HttpEntity httpEntity) throws IOException {
		// A response without an entity gives an empty array, which matches sendMsg's default body.
		if (httpEntity != null) {
			return EntityUtils.toByteArray(httpEntity);
		} else {
			return new byte[0];
		}
	}

	public CCHttpRequest getRequest() {
		return mRequest;
	}

	public ICCHttpResponseHandler getResponse() {
		return mResponse;
	}

	public boolean isCancel() {
		return isCancel;
	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}

}
