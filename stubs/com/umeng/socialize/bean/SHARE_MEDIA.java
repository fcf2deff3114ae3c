/* Stand-in for the UMeng share SDK's SHARE_MEDIA: the share/sign-in platforms the app names. */
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA;

    /** A lower-case key for the platform, e.g. "weixin". */
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
