/*
 * Downloads an image with HttpURLConnection and decodes it with BitmapFactory on the calling
 * thread, so it must not run on Android's main thread. On an IOException it returns null, and it
 * disconnects whenever a connection was opened.
 */
package com.example.baojia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtil {

	/**
	 * 下载并解码一张网络图片；失败时返回 null
	 */
	public static Bitmap loadBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// The connect and read limits are each 8000 ms.
			conn.setConnectTimeout(8000);
			conn.setReadTimeout(8000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// This inner finally closes the stream even if decoding throws, before the outer
				// finally disconnects.
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
