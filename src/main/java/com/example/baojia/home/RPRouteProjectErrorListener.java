/*
 * Reports a failed route-project detail request on the RP details screen as a toast; nothing else
 * on the screen changes.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class RPRouteProjectErrorListener implements Response.ErrorListener {

	final HomeRPDetailsActivity activity;

	RPRouteProjectErrorListener(HomeRPDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil
				.getErrorMessage(error, activity.getApplicationContext()));

	}

}
