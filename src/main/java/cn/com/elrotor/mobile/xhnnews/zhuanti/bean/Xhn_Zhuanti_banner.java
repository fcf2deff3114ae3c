/*
 * Maps a banner entry's JSON keys, in the mixed case they arrive in, onto public fields. zt is a
 * primitive int and reads 0 when absent, while replyCount is an Integer and stays null.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A picture of a 专题's banner and the link it opens.
 */
public class Xhn_Zhuanti_banner {
    @Expose
    @SerializedName("ImgUrl")
    public String imgUrl;
    @Expose
    @SerializedName("adID")
    public String adId;
    @Expose
    @SerializedName("classid")
    public String classId;
    @Expose
    @SerializedName("ADName")
    public String adName;
    @Expose
    @SerializedName("LinkUrl")
    public String linkUrl;
    @Expose
    @SerializedName("ADType")
    public String adType;
    @Expose
    @SerializedName("zt")
    public int zt;
    @Expose
    @SerializedName("reply")
    public Integer replyCount;
    @Expose
    @SerializedName("tag")
    public String tag;
}
