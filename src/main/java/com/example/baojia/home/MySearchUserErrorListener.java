/*
 * Turns a failed user search into a toast carrying ErrorMessageUtil's text; no dialog is closed
 * and no activity field changes.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class MySearchUserErrorListener implements Response.ErrorListener {
   MySearchUserErrorListener(MyActivity activity) {
        this.activity = activity;
    }

    final MyActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.getApplicationContext(),
                ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
    }
}
