/*
 * Volley error callback for posting a message from RouteProjectDetailsActivity. ErrorMessageUtil
 * turns the VolleyError into readable text, which is shown as a toast; the typed message is not
 * cleared.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class LeaveMessageErrorListener implements Response.ErrorListener {
	final RouteProjectDetailsActivity activity;
	LeaveMessageErrorListener(RouteProjectDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
	}
}
