/*
 * On confirming logout, dismisses the dialog and asks the share API to delete the authorization
 * for the platform chosen by loginType. It then clears all prefs and replaces the current screen
 * with LoginActivity.
 */
package com.example.baojia.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

class MyLogoutConfirmListener implements DialogInterface.OnClickListener {
    MyLogoutConfirmListener(MyActivity activity) {
        this.activity = activity;
    }

    final MyActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SHARE_MEDIA platform = null;
        // loginType "1" maps to QQ and "2" to WEIXIN; any other value leaves platform null.
        if ("1".equals(activity.loginType)) {
            platform = SHARE_MEDIA.QQ;
        } else if ("2".equals(activity.loginType)) {
            platform = SHARE_MEDIA.WEIXIN;
        }
        // Called before prefs.clear; loginType comes from the activity field, not from prefs.
        activity.shareApi.deleteOauth(activity, platform, activity.authListener);
        activity.prefs.clear();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // finish removes this screen from the back stack.
        activity.finish();

    }
}
