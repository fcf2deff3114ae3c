/*
 * Gson model for a witness post, plus display helpers used by the view layer. The helpers turn raw
 * string fields into label text or flags. The like count merges the server's upvote figure with
 * the like state stored locally for this id, read through SharedPreferencesTools on every call.
 */
package cn.com.elrotor.mobile.common.beans;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：新闻实体类
 */
@NotProguard
public class Witness extends BaseViewModel implements Serializable {

    /**
     * An empty or "0" count shows the label "评论" instead of a number.
     */
    public String getCommentCount() {
        if (TextUtils.isEmpty(comment) || "0".equalsIgnoreCase(comment)) {
            return "评论";
        } else {
            return comment;
        }
    }

    /**
     * Adds the user's own like, which the server count does not yet include. For example, upvote
     * "5" with a local like gives "6". An empty upvote gives "1" or "0". A non-numeric upvote with
     * a local like falls through to "0", but without a like the raw text is returned unchanged.
     */
    public String getZanCount() {
        try {
            if (TextUtils.isEmpty(upvote)) {
                return isZan() ? "1" : "0";
            } else if (isZan()) {
                return (Integer.parseInt(upvote) + 1) + "";
            } else {
                return upvote;
            }
        } catch (NumberFormatException e) {

        }
        return "0";
    }

    public boolean isShowLocation() {
        // "不选择地址" is treated the same as no location.
        if (TextUtils.isEmpty(location) || "不选择地址".equals(location)) {
            return false;
        }
        return true;
    }


    public boolean isVip() {
        // Only the exact string "1" counts as VIP.
        if (TextUtils.isEmpty(is_vip) || !"1".equals(is_vip)) {
            return false;
        }
        return true;
    }

    public boolean isZan() {
        return SharedPreferencesTools.isWitnessZan(id);
    }

    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("userid")
    public String userid;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("avator")
    public String avator;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("addtime")
    public String addtime;
    @Expose
    @SerializedName("classid")
    public String classid;
    @Expose
    @SerializedName("location")
    public String location;
    @Expose
    @SerializedName("duration")
    public int duration;
    @Expose
    @SerializedName("video")
    public String video;
    @Expose
    @SerializedName("picture")
    public String picture;
    @Expose
    @SerializedName("comment")//评论量
    public String comment;
    @Expose
    @SerializedName("upvote")//点赞量
    public String upvote;
    @Expose
    @SerializedName("order")
    public String order;
    @Expose
    @SerializedName("classname")
    public String classname;
    @Expose
    @SerializedName("content")
    public String content;


    public boolean isFromNewsList;
    @Expose
    @SerializedName("is_vip")
    public String is_vip;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("url")
    public String url = "";

    @Expose
    @SerializedName("is_top")
    public String is_top = "";

    @Expose
    @SerializedName("is_jing")
    public String is_jing = "";

    @Expose
    @SerializedName("class_id")
    public String class_ids = "";

    @Expose
    @SerializedName("show_video_title")
    public String show_video_title = "0";
}
