/*
 * Refresh-failure listener for the need-details list. It shows the error text from
 * ErrorMessageUtil and stops both the pull-up and pull-down refresh states.
 */
package com.example.baojia.home;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class AirNeedDetailsRefreshErrorListener implements Response.ErrorListener {

	final AirNeedDetailsActivity activity;
	
	AirNeedDetailsRefreshErrorListener(AirNeedDetailsActivity activity){this.activity=activity;}
	@Override
	public void onErrorResponse(VolleyError error) {
				ToastUtils.showToast(activity.getApplicationContext(), 
						ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
				
				// Ending both resets the list no matter which pull began the request.
				activity.pullListView.onPullUpRefreshComplete();
				activity.pullListView.onPullDownRefreshComplete();
	}

}
