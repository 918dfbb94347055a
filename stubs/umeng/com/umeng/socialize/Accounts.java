/*
 * Part of the stand-in for the Umeng social SDK (com.umeng.socialize): instead of asking QQ or
 * WeChat, the stand-in reads the accounts of its settings file, a properties file (UTF-8) whose
 * path is the system property "umeng.account" (default stubs/umeng/account.properties). Keys are
 * prefixed by platform, e.g. QQ.openid, WEIXIN.nickname.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

class Accounts {

    static String path() {
        return System.getProperty("umeng.account", "stubs/umeng/account.properties");
    }

    /**
     * The profile of the platform's account (keys without the platform prefix), or null when the
     * file is missing or holds no openid for that platform.
     */
    static Map<String, String> find(SHARE_MEDIA platform) {
        if (platform == null) {
            return null;
        }
        Properties props = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(path()), "UTF-8")) {
            props.load(in);
        } catch (IOException e) {
            return null;
        }
        String prefix = platform.getAccountPrefix() + ".";
        Map<String, String> profile = new HashMap<String, String>();
        for (String key : props.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                profile.put(key.substring(prefix.length()), props.getProperty(key));
            }
        }
        String openId = profile.get("openid");
        if (openId == null || openId.isEmpty()) {
            return null;
        }
        return profile;
    }

    static Throwable missing(SHARE_MEDIA platform) {
        return new IllegalStateException("no " + platform + " account in " + path());
    }
}
