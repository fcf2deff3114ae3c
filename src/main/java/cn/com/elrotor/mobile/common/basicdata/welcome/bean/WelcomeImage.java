package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One start-page ad. The numbers come as strings: type, direct, banner, width, height.
 */
@NotProguard
public class WelcomeImage {
    @Expose
    @SerializedName("ID")
    public String iD;

    @Expose
    @SerializedName("imageurl")
    public String imageUrl;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("type")
    public String type;

    /**
     * This is a nested JSON object read as a WelcomeVideo, not a string. Gson leaves it null when
     * the key is absent.
     */
    @Expose
    @SerializedName("video")
    public WelcomeVideo video;

    @Expose
    @SerializedName("direct")
    public String direct;

    @Expose
    @SerializedName("banner")
    public String banner;

    @Expose
    @SerializedName("width")
    public String width;

    @Expose
    @SerializedName("height")
    public String height;

    @Expose
    @SerializedName("tag")
    public String tag;
}
