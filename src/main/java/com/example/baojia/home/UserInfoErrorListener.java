/*
 * Volley error callback for the user info request in UserMessageActivity. It only shows
 * ErrorMessageUtil's text for the error as a toast, and bindUser is not called.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class UserInfoErrorListener implements Response.ErrorListener {
	final UserMessageActivity activity;
	UserInfoErrorListener(UserMessageActivity activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));	
	}
}
