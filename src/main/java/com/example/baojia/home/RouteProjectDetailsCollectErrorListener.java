/*
 * Error callback for the collect request in RouteProjectDetailsActivity; it shows
 * ErrorMessageUtil's text in a toast and then ends both refresh indicators on the activity's
 * pullListView.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class RouteProjectDetailsCollectErrorListener implements Response.ErrorListener {
	/**
	 * Read for its application context and its package-private pullListView field.
	 */
	final RouteProjectDetailsActivity activity;
	RouteProjectDetailsCollectErrorListener(RouteProjectDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
		// Both pull indicators on pullListView are completed, whichever request failed.
		activity.pullListView.onPullUpRefreshComplete();
		activity.pullListView.onPullDownRefreshComplete();		
	}
}
