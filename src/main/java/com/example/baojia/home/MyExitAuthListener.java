/*
 * Reports the outcome of removing the platform authorization with a toast for success, failure or
 * cancel, and changes no state.
 */
package com.example.baojia.home;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class MyExitAuthListener implements UMAuthListener {

    final MyActivity activity;

    MyExitAuthListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Uses the application context, so the toast does not depend on MyActivity still running;
        // the logout flow finishes the activity right after starting the removal.
        Toast.makeText(activity.getApplicationContext(), "退出成功！",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "退出失败！",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(activity.getApplicationContext(), "取消退出！",
                Toast.LENGTH_SHORT).show();
    }
}
