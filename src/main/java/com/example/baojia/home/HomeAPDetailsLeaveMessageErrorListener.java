/*
 * Volley error callback for HomeAPDetailsActivity's leave-message request, which shows
 * ErrorMessageUtil's text for the failure as a toast. The message input keeps its text, since only
 * the response listener clears it, on code 200.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class HomeAPDetailsLeaveMessageErrorListener implements Response.ErrorListener {
    final HomeAPDetailsActivity activity;

    HomeAPDetailsLeaveMessageErrorListener(HomeAPDetailsActivity homeAPDetailsActivity) {
        this.activity = homeAPDetailsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only a toast. Unlike the list error listeners, no pull indicator is touched.
        ToastUtils.showToast(this.activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, this.activity.getApplicationContext()));
    }
}
