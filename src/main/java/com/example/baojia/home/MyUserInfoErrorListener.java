/*
 * When fetching the user profile fails, shows the error as a toast and, if prefs report saved user
 * info, binds that instead.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class MyUserInfoErrorListener implements Response.ErrorListener {
   MyUserInfoErrorListener(MyActivity activity) {
        this.activity = activity;
    }

    final MyActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.getApplicationContext(),
                ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
        // fall back to the cached user info
        if (activity.prefs.hasUserInfo()) {
            // userInfoContent is set from the cached object before bindUserInfo, the same order
            // the success listener uses.
            activity.userInfo = activity.prefs.getUserInfo();
            activity.userInfoContent = activity.userInfo.getContent();
            activity.bindUserInfo();
        }

    }
}
