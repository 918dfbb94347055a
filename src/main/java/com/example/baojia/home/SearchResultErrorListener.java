/*
 * Volley error callback for search requests from SearchResultListActivity. The error is shown as a
 * toast through ErrorMessageUtil, and pullListView leaves both refresh states.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class SearchResultErrorListener implements Response.ErrorListener {
	final SearchResultListActivity activity;
	SearchResultErrorListener(SearchResultListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
		// Both states are ended because this callback gets no hint of which gesture started the
		// request.
		activity.pullListView.onPullUpRefreshComplete();
		activity.pullListView.onPullDownRefreshComplete();		
	}
}
