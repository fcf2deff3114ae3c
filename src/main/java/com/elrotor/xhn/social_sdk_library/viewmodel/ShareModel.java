package com.elrotor.xhn.social_sdk_library.viewmodel;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One entry of a share sheet: its name, icon and the platform it shares to (null for the entries
 * the app handles itself).
 */
public class ShareModel {
    public String name;
    public int icon;
    public SHARE_MEDIA media;

    public ShareModel(String name, int icon, SHARE_MEDIA media) {
        this.name = name;
        this.icon = icon;
        this.media = media;
    }
}
