/*
 * Stand-in for the Umeng social SDK's com.umeng.socialize.UMShareAPI (sign-in through QQ/WeChat).
 * It talks to no network: it answers from the account of its settings file (see Accounts) and
 * reports onError when that platform has none. Callbacks arrive on the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Authorizes the platform's account: onComplete with its openid. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> account = Accounts.find(platform);
        Map<String, String> data = null;
        if (account != null) {
            data = new HashMap<String, String>();
            data.put("openid", account.get("openid"));
        }
        deliver(platform, ACTION_AUTHORIZE, data, listener);
    }

    /** The platform's profile: every key of its account, e.g. screen_name, profile_image_url, openid. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        deliver(platform, ACTION_GET_PROFILE, Accounts.find(platform), listener);
    }

    /** Removes the authorization of the platform's account. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = Accounts.find(platform) != null ? new HashMap<String, String>() : null;
        deliver(platform, ACTION_DELETE, data, listener);
    }

    private static void deliver(final SHARE_MEDIA platform, final int action,
            final Map<String, String> data, final UMAuthListener listener) {
        final Throwable error = data == null ? Accounts.missing(platform) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(platform, action, error);
                } else {
                    listener.onComplete(platform, action, data);
                }
            }
        });
    }
}
