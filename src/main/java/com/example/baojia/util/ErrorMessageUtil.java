/*
 * Maps a Volley error to a fixed user-facing message by checking its type in turn: timeout, no
 * connection, server error, then parse error.
 */
package com.example.baojia.util;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 把 Volley 的请求错误转成给用户看的提示
 */
public class ErrorMessageUtil {

	public static String getErrorMessage(VolleyError error, Context context) {
		if (error instanceof TimeoutError) {
			return "连接服务器超时，请稍后重试！";
		} else if (error instanceof NoConnectionError) {
			return "网络连接失败，请检查网络设置！";
		} else if (error instanceof ServerError) {
			return "服务器出错，请稍后重试！";
		} else if (error instanceof ParseError) {
			return "数据解析出错！";
		}
		// Reached for null and for any other error type, e.g. AuthFailureError.
		return "网络请求失败，请稍后重试！";
	}
}
