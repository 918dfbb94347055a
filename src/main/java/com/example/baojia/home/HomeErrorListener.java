/*
 * Handles a failed home offer request: it schedules the loading dialog's dismissal 10 ms later,
 * toasts the error message and ends both refresh states.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class HomeErrorListener implements Response.ErrorListener {

	final HomeActivity activity;

	HomeErrorListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity.loadingDialog != null) {
			activity.handler.postDelayed(new DismissDialogTaskAfterError(this),
					10);
		}
		ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil
				.getErrorMessage(error, activity.getApplicationContext()));
		// Both pull-up and pull-down are completed because the listener is not told which gesture
		// started the request.
		activity.refreshList.onPullUpRefreshComplete();
		activity.refreshList.onPullDownRefreshComplete();

	}

}
