/*
 * Maps one tag's JSON keys tagid, tagname, tagurl and list onto @Expose fields with getters. When
 * a key is missing, Gson leaves the field at its initial empty string or empty list, but a JSON
 * null replaces that value.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.mobile.common.beans.NewsListBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One tag of a 专题 with its articles; tagUrl carries the tag's article count.
 */
public class Xhn_Zhuanti_Data {
    @Expose
    @SerializedName("tagid")
    private String tagId = "";
    @Expose
    @SerializedName("tagname")
    private String tagTitle = "";
    @Expose
    @SerializedName("tagurl")
    private String tagUrl = "";
    @Expose
    @SerializedName("list")
    private List<NewsListBean.BaseNewsItem> newsList = new ArrayList<>();

    public String getTagId() {
        return tagId;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public List<NewsListBean.BaseNewsItem> getNewsList() {
        return newsList;
    }
}
