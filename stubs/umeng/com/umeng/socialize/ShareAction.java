/*
 * Stand-in for the Umeng social SDK's com.umeng.socialize.ShareAction (the share panel). open()
 * shows a list of the display platforms; sharing to one succeeds when the stand-in's settings file
 * holds an account for it (see Accounts), else onError. Nothing goes over the network: the shared
 * text is written to the log. Callbacks arrive on the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the share panel: one row per display platform. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = label(displayList[i]);
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(displayList[which]);
                    }
                })
                .show();
    }

    private void share(final SHARE_MEDIA platform) {
        final Throwable error = Accounts.find(platform) == null ? Accounts.missing(platform) : null;
        if (error == null) {
            Log.d("ShareAction", "share to " + platform + ": " + text);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onError(platform, error);
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }

    private static String label(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return "QQ";
            case WEIXIN:
                return "微信";
            case WEIXIN_FAVORITE:
                return "微信收藏";
            default:
                return platform.name();
        }
    }
}
