/*
 * Handles the result of a third-party login. When profile data arrives, it picks field names by
 * the stored key_type, saves the name, avatar URL and openid in prefs, and calls
 * activity.requestUser with them. Errors and cancels only show a toast.
 */
package com.example.baojia.home;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginAuthListener implements UMAuthListener {

    final LoginActivity activity;

    LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        System.out.println(String.valueOf(data));
        // A null map is only logged; nothing is stored and no request follows.
        if (data == null) {
            Log.d("auth callbacl", "getting data");
        } else {
            // Falls back to "" when key_type was never saved, and that matches neither branch
            // below.
            String type = activity.prefs.getString("key_type","");
            String name;
            String headurl;
            String openId;
            // Type "1" reads screen_name and profile_image_url, and type "2" reads nickname and
            // headimgurl; both read openid. Any other type stores nothing and calls no request.
            if ("1".equals(type)) {
                name = data.get("screen_name");
                headurl = data.get("profile_image_url");
                openId = data.get("openid");
                // Prefs are written before requestUser, so later readers of these keys see the
                // same values that were passed to it.
                activity.prefs.putStrings("Key_username", name, "key_headurl", headurl);
                activity.prefs.putString("key_openid", openId);
                System.out.println("qqqqqqq"+name+headurl+openId);
                // 进行下一步操作
                activity.requestUser(name, headurl, openId);
            } else if ("2".equals(type)) {
                name = data.get("nickname");
                headurl = data.get("headimgurl");
                openId = data.get("openid");
                activity.prefs.putStrings("Key_username", name, "key_headurl", headurl);
                activity.prefs.putString("key_openid", openId);
                System.out.println("wwwwww"+name+headurl+openId);
                // 进行下一步操作
                activity.requestUser(name, headurl, openId);
            }
            // Prints the two key names as literal text, not their stored values.
            System.out.println("ssssss"+"Key_username"+"key_headurl");
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "网络连接失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(activity.getApplicationContext(), "取消获取", Toast.LENGTH_SHORT).show();
    }
}
