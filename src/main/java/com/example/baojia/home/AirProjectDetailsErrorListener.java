/*
 * Turns a failed Volley request on the air project details screen into readable text with
 * ErrorMessageUtil and shows it as a toast.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

/**
 * Description : 请求失败监听
 */
class AirProjectDetailsErrorListener implements Response.ErrorListener {
	final AirProjectDetailsActivity activity;

	AirProjectDetailsErrorListener(AirProjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		String errorMessage = ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext());
		ToastUtils.showToast(activity.getApplicationContext(), errorMessage);
	}
}
