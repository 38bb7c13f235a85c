/*
 * Copies a stream into a file in 8 KB chunks and reports 0 or -1 instead of throwing.
 */
package com.valnetec.sdkmodel.util;

import com.valnetec.android.http.CCLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CCDownLoadUtils {

	/**
	 * 保存下载内容到path
	 * 
	 * @return 0 成功，-1 失败
	 */
	public static int downFile(InputStream is, String path) {
		// Try-with-resources closes both the given stream and the file even on failure, so the
		// caller's stream is used up afterwards; an existing file at path is overwritten.
		try (InputStream in = is; OutputStream out = new FileOutputStream(path)) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return 0;
		} catch (IOException e) {
			// The IOException is logged and turned into -1.
			CCLog.e("downFile " + path + " " + e.getMessage());
			return -1;
		}
	}
}
