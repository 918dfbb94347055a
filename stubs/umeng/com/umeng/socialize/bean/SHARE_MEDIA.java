/*
 * Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SHARE_MEDIA (the platforms).
 * Each platform names the section of the stand-in's account file that holds its account.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"),
    WEIXIN("WEIXIN"),
    WEIXIN_FAVORITE("WEIXIN");

    final String account;

    SHARE_MEDIA(String account) {
        this.account = account;
    }

    /** The key prefix of this platform's account in the account file, e.g. "QQ". */
    public String getAccountPrefix() {
        return account;
    }
}
