/*
 * Reports a failed route-need detail request on the RN details screen as a toast; nothing else on
 * the screen changes.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class RNRouteNeedErrorListener implements Response.ErrorListener {

	final HomeRNDetailsActivity activity;

	RNRouteNeedErrorListener(HomeRNDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil
				.getErrorMessage(error, activity.getApplicationContext()));

	}

}
