/*
 * Shows a toast with the message ErrorMessageUtil derives from the Volley error when the AP
 * project detail request fails. The message list's refresh indicators are not touched.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class HomeAPDetailsProjectErrorListener implements Response.ErrorListener {
    final HomeAPDetailsActivity activity;

    HomeAPDetailsProjectErrorListener(HomeAPDetailsActivity homeAPDetailsActivity) {
        this.activity = homeAPDetailsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, this.activity.getApplicationContext()));
    }
}
