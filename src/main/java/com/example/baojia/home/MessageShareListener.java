/*
 * Reports the outcome of a share action with short toasts that begin with the platform's name.
 */
package com.example.baojia.home;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class MessageShareListener implements UMShareListener {

    final MessageActivity activity;

    MessageShareListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Compares the enum constant's name, so only WEIXIN_FAVORITE gets the saved wording; every
        // other successful platform gets the shared wording.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(activity, platform + " 收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The throwable is not shown; the toast holds only the platform and a failure word.
        Toast.makeText(activity, platform + " 分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, platform + " 分享取消", Toast.LENGTH_SHORT).show();
    }
}
