/*
 * Shows a toast with the message ErrorMessageUtil builds when a leave-message request fails. The
 * message list and its refresh indicators are left as they were.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class HomeANDetailsLeaveMessageErrorListener implements Response.ErrorListener {
    final HomeANDetailsActivity activity;

    HomeANDetailsLeaveMessageErrorListener(HomeANDetailsActivity homeANDetailsActivity) {
        this.activity = homeANDetailsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, this.activity.getApplicationContext()));
    }
}
