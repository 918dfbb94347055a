/*
 * Error listener for the message-page requests on the project-details screen. It shows the error
 * text from ErrorMessageUtil in a toast and ends both refresh states of the pull list.
 */
package com.example.baojia.home;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class AirProjectDetailsMessageErrorListener implements Response.ErrorListener {

	final AirProjectDetailsActivity activity;
	
	AirProjectDetailsMessageErrorListener(AirProjectDetailsActivity activity){this.activity=activity;}
	
	@Override
	public void onErrorResponse(VolleyError error) {
				ToastUtils.showToast(activity.getApplicationContext(), 
						ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
				
				// currentPage is left as it was, so the next pull-up asks for the same page again.
				activity.pullListView.onPullUpRefreshComplete();
				activity.pullListView.onPullDownRefreshComplete();
	}

}
