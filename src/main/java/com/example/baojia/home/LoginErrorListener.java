/*
 * Shows the text that ErrorMessageUtil derives from a failed login request as a toast, using the
 * application context; nothing else on the activity changes.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class LoginErrorListener implements Response.ErrorListener {

    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.getApplicationContext(),
                ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
    }
}
