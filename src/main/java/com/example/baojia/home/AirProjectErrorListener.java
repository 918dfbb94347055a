/*
 * Error listener for the project list. It shows the Volley error's text in a toast and ends both
 * the pull-down and pull-up refresh states on the activity's pull list.
 */
package com.example.baojia.home;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class AirProjectErrorListener implements Response.ErrorListener{

	final AirProjectActivity activity;
	
	AirProjectErrorListener(AirProjectActivity activity){this.activity=activity;}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), 
				ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
		
		// currentPage is untouched, so a later pull-up retries the same page.
		activity.pullListView.onPullUpRefreshComplete();
		activity.pullListView.onPullDownRefreshComplete();
	}

}
