/*
 * Reacts to a completed platform authorization by marking the user logged in, calling
 * loginByPlatform with the stored key_type, and then replacing the login screen with MainActivity.
 * Failure and cancel only show a toast.
 */
package com.example.baojia.home;

import android.content.Intent;

import com.example.baojia.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginAuthSuccessListener implements UMAuthListener {

    final LoginActivity activity;

    LoginAuthSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        ToastUtils.showToast(activity.getApplicationContext(), "授权成功");
        // Relies on data being non-null; a null map throws here before the login flag is set.
        System.out.println(data.toString());
        // Written before loginByPlatform and the screen change, so the flag is already true when
        // MainActivity starts.
        activity.prefs.putBoolean("key_IsLogin", true);
        String loginType = activity.prefs.getString("key_type", "");
        activity.loginByPlatform(loginType);

        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // finish removes the login screen from the back stack.
        activity.finish();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtils.showToast(activity.getApplicationContext(), "授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtils.showToast(activity.getApplicationContext(), "取消授权");
    }
}
