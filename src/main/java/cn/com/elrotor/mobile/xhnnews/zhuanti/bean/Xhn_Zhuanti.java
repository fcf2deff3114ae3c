/*
 * Zhuanti payload as parsed from JSON: text fields, the tag, data and banner lists, layout ints
 * and a raw video element. ZhuantiModel.toDbBean reads it through the getters and public fields,
 * turns it into a Zhuanti row, and stores that row back in dbRecord.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @describe 描述：专题列表的子级bean
 */
public class Xhn_Zhuanti extends BaseBean {
    /**
     * Used to carry only a failure status: the three status fields are copied and every content
     * field keeps its default of null or 0.
     */
    public Xhn_Zhuanti(BaseBean baseBean){
        super(baseBean.statecode,baseBean.errorID,baseBean.message);
    }

    /**
     * descriptions
     */
    @Expose
    @SerializedName("descriptions")
    public String descriptions;
    /**
     * id
     */
    @Expose
    @SerializedName("id")
    public String id;
    /**
     * picurl
     */
    @Expose
    @SerializedName("picurl")
    public String picurl;
    /**
     * title
     */
    @Expose
    @SerializedName("title")
    public String title;
    /**
     * url
     */
    @Expose
    @SerializedName("url")
    public String url;
    /**
     * share_img
     */
    @Expose
    @SerializedName("share_img")
    public String shareImg;
    /**
     * tag - 标签
     */
    @Expose
    @SerializedName("tag")
    private List<Xhn_Zhuanti_Tag> tag = null;

    /**
     * data
     */
    @Expose
    @SerializedName("data")
    private List<Xhn_Zhuanti_Data> data = null;

    /**
     * banner
     */
    @Expose
    @SerializedName("banner")
    private List<Xhn_Zhuanti_banner> banner = null;

    /**
     * dbRecord
     */
    public Zhuanti dbRecord;

    /**
     * 标题样式
     */
    @Expose
    @SerializedName("lanmustyle")
    public int lanmustyle;

    /**
     * 头部类型，1：视频
     */
    @Expose
    @SerializedName("headType")
    public int headType;

    /**
     * 视频
     */
    @Expose
    @SerializedName("video")
    public JsonElement video;

    /**
     * Returns the stored list itself, not a copy; it is null when the JSON had no banner key, and
     * toDbBean then leaves the banner column unset.
     */
    public List<Xhn_Zhuanti_banner> getBanner() {
        return banner;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getId() {
        return id;
    }

    public String getPicurl() {
        return picurl;
    }

    /**
     * Like getBanner, this is null when tag was absent, and a non-null list is serialized as it is
     * into the tag column.
     */
    public List<Xhn_Zhuanti_Tag> getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each entry here becomes one Zhuanti_tag with its own article list when
     * ZhuantiModel.parseNestedLists rebuilds the record.
     */
    public List<Xhn_Zhuanti_Data> getData() {
        return data;
    }

    /**
     * Setters store the reference they are given, so later changes to the passed list show through
     * the getters.
     */
    public void setBanner(List<Xhn_Zhuanti_banner> banner) {
        this.banner = banner;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setTag(List<Xhn_Zhuanti_Tag> tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setData(List<Xhn_Zhuanti_Data> data) {
        this.data = data;
    }
}
