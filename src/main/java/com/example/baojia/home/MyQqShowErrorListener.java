/*
 * Volley error callback for the QQ-visibility update that MyActivity.updateQqShow sends; it shows
 * a toast with the text ErrorMessageUtil picks for the error type.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class MyQqShowErrorListener implements Response.ErrorListener {

    final MyActivity activity;

    MyQqShowErrorListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only shows the message ErrorMessageUtil builds; the screen keeps whatever it showed
        // before.
        ToastUtils.showToast(activity.getApplicationContext(),
                ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
    }
}
