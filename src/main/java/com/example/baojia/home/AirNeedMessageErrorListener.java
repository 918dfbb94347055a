/*
 * Error listener for posting a message on the need-details screen. It only shows the error text in
 * a toast and leaves the pull list untouched. Because nothing clears contentEdit on this path, the
 * typed text stays in place.
 */
package com.example.baojia.home;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class AirNeedMessageErrorListener implements Response.ErrorListener{

	final AirNeedDetailsActivity activity;
	
	AirNeedMessageErrorListener(AirNeedDetailsActivity activity){this.activity=activity;}
	@Override
	public void onErrorResponse(VolleyError error) {
				ToastUtils.showToast(activity.getApplicationContext(), 
						ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
	}

}
