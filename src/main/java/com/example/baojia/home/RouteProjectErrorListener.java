/*
 * Volley error callback for route project list requests from RouteProjectActivity.
 * ErrorMessageUtil turns the error into a toast, then both refresh states of activity.listView are
 * ended, since either gesture may have started the failed request.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class RouteProjectErrorListener implements Response.ErrorListener {
	final RouteProjectActivity activity;
	RouteProjectErrorListener(RouteProjectActivity activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
		activity.listView.onPullUpRefreshComplete();
		activity.listView.onPullDownRefreshComplete();		
	}
}
