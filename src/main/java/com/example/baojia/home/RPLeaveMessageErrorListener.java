/*
 * Reports a failed leave-message request on the RP details screen as a toast; the text typed in
 * the input box is left in place.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class RPLeaveMessageErrorListener implements Response.ErrorListener {

	final HomeRPDetailsActivity activity;

	RPLeaveMessageErrorListener(HomeRPDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil
				.getErrorMessage(error, activity.getApplicationContext()));
		
	}
	
}
