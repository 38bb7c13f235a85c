/*
 * Sends messages to Android logcat at info, debug and error level, each under its own tag, and
 * only while the static debug flag is set.
 */
package com.valnetec.android.http;

import android.util.Log;

/**
 * 日志工具类
 * 
 */
public class CCLog {

	private static final String CCLogTag = "CocoHttp";

	private static final String CCLogTagDebug = "CocoHttpDebug";

	private static final String CCLogTagError = "CocoHttpError";

	/**
	 * Read by each logging method before it writes; starts as true.
	 */
	private static boolean CCDebugModel = true;

	/**
	 * 打印输出log日志
	 */
	public static void i(String msg) {
		if (CCDebugModel)
			Log.i(CCLogTag, msg);
	}

	/**
	 * 打印输出log日志
	 */
	public static void d(String msg) {
		if (CCDebugModel)
			Log.d(CCLogTagDebug, msg);
	}

	/**
	 * 打印输出log日志
	 */
	public static void e(String msg) {
		if (CCDebugModel)
			Log.e(CCLogTagError, msg);
	}

	/**
	 * 不改变调试模式，调用无效果
	 * 
	 * @param debug
	 */
	public static void setDebugMode(boolean debug) {
	}
}
