/*
 * On a failed QQ update, only shows a toast with the error text from ErrorMessageUtil.
 * activity.dialog is left open, while the success path closes it on code 200.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class MyUpdateQqErrorListener implements Response.ErrorListener {

    final MyActivity activity;

    MyUpdateQqErrorListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.getApplicationContext(),
                ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
    }
}
