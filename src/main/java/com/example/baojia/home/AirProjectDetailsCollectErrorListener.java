/*
 * Error listener for the favorite request on the project-details screen. It shows the error text
 * in a toast and ends both the pull-up and pull-down refresh states on the activity's pull list.
 */
package com.example.baojia.home;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class AirProjectDetailsCollectErrorListener implements Response.ErrorListener {

	final AirProjectDetailsActivity activity;
	
	AirProjectDetailsCollectErrorListener(AirProjectDetailsActivity activity){this.activity=activity;}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), 
				ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
		
		// Ending both means neither direction is left marked as refreshing, whichever way the list
		// was pulled.
		activity.pullListView.onPullUpRefreshComplete();
		activity.pullListView.onPullDownRefreshComplete();
	}

}
