package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The video of a start-page ad: cover, address and whether it plays muted (1) or not (0).
 */
@NotProguard
public class WelcomeVideo implements Serializable {
    @Expose
    @SerializedName("cover_url")
    private String coverUrl;

    @Expose
    @SerializedName("video_url")
    private String videoUrl;

    @Expose
    @SerializedName("muted")
    private int muted;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getMuted() {
        return muted;
    }
}
