/*
 * Reports a failed collect request on the RN details screen as a toast and completes both the
 * pull-up and the pull-down refresh states of the message list.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class RNCollectErrorListener implements Response.ErrorListener {

	final HomeRNDetailsActivity activity;

	RNCollectErrorListener(HomeRNDetailsActivity activity) {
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
