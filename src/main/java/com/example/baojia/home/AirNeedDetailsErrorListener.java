/*
 * Handles a failed request on the need-details screen. It shows a toast with the text
 * ErrorMessageUtil builds from the Volley error, then ends both refresh states on the activity's
 * pull list.
 */
package com.example.baojia.home;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class AirNeedDetailsErrorListener implements Response.ErrorListener {

	final AirNeedDetailsActivity activity;
	
	AirNeedDetailsErrorListener(AirNeedDetailsActivity activity){this.activity=activity;}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), 
				ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
		
		// Both completions are called because the listener cannot tell whether a pull-down or a
		// pull-up started the request.
		activity.pullListView.onPullUpRefreshComplete();
		activity.pullListView.onPullDownRefreshComplete();
	}

}
