/*
 * Reports a failed message-list request on the RP details screen as a toast and completes both
 * refresh states, since either a pull-up or a pull-down load may have started it.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class RPLmsgErrorListener implements Response.ErrorListener {

	final HomeRPDetailsActivity activity;

	RPLmsgErrorListener(HomeRPDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil
				.getErrorMessage(error, activity.getApplicationContext()));
		activity.messageList.onPullUpRefreshComplete();
		activity.messageList.onPullDownRefreshComplete();

	}

}
