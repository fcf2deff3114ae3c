package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The news top bar background the app config sets: picture, text colour (#RRGGBB) and the user
 * head icon shown on it.
 */
@NotProguard
public class NewsTopBg {
    @Expose
    @SerializedName("bg")
    public String bg;

    @Expose
    @SerializedName("text_color")
    public String textColor;

    @Expose
    @SerializedName("icon_head_user")
    public String iconHeadUser;

    /**
     * Whether this background is the one in use.
     */
    @Expose
    @SerializedName("is_used")
    public boolean isUsed;
}
