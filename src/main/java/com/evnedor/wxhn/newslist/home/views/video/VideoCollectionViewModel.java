/*
 * Holds one video collection entry. The item fields sit behind getters and setters, alongside a
 * public styled title, a nested title tag and a public Collection. The Collection groups a count,
 * image addresses and child models. The lists and nested objects start non-null and empty, so code
 * can read them before any setter runs. The setters replace references with whatever is passed,
 * including null.
 */
package com.evnedor.wxhn.newslist.home.views.video;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.ArrayList;
import java.util.List;

public class VideoCollectionViewModel extends BaseViewModel {

    private String ad_tag;
    private String class_icon;
    private String class_id;
    private String class_name;
    private int comment_number;
    private String description;
    /**
     * Starts as an empty list, but setMore_pic swaps the reference, so passing null makes
     * getMore_pic return null.
     */
    private List<String> more_pic = new ArrayList<>();
    private String news_type;
    /**
     * Non-null by default, so getTitleTag can be used at once; inside it, tags and the strings
     * still start null.
     */
    private Title_tag title_tag=new Title_tag();
    private String picture_url;
    private long publish_time;
    private String read_number;
    private int support_number;
    /**
     * Public and mutable, unlike most fields here; it starts as an empty builder rather than null.
     */
    public SpannableStringBuilder title = new SpannableStringBuilder();
    private String tid;
    private String ui_type;
    private String url;
    /**
     * Created eagerly, so collection.count and collection.news can be read without a null check
     * unless the public field is reassigned.
     */
    public Collection collection=new Collection();

    @NotProguard
    public class Collection{
        /**
         * Stored on its own; nothing here keeps it equal to the size of images or news.
         */
        public int count=0;
        public List<String> images=new ArrayList<>();
        public String collection_ui_type;

        /**
         * Takes any BaseViewModel subtype as a child entry.
         */
        public List<BaseViewModel> news=new ArrayList<>();
    }

    /**
     * Also a non-static inner class with plain accessors; unlike the outer lists, its tags list
     * starts null.
     */
    public class Title_tag {

        private List<String> tags;
        private String subtitle;

        private String title;

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Returns the held object itself, so changes made through it show in this model.
     */
    public Title_tag getTitleTag() {
        return title_tag;
    }

    public void setTitleTag(Title_tag title_tag) {
        this.title_tag = title_tag;
    }

    public String getAd_tag() {
        return ad_tag;
    }

    public String getClass_icon() {
        return class_icon;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getComment_number() {
        return comment_number;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getMore_pic() {
        return more_pic;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public String getRead_number() {
        return read_number;
    }

    public int getSupport_number() {
        return support_number;
    }

    public String getTid() {
        return tid;
    }

    public String getUi_type() {
        return ui_type;
    }

    public String getUrl() {
        return url;
    }

    public void setAd_tag(String ad_tag) {
        this.ad_tag = ad_tag;
    }

    public void setClass_icon(String class_icon) {
        this.class_icon = class_icon;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMore_pic(List<String> more_pic) {
        this.more_pic = more_pic;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public void setRead_number(String read_number) {
        this.read_number = read_number;
    }

    public void setSupport_number(int support_number) {
        this.support_number = support_number;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUi_type(String ui_type) {
        this.ui_type = ui_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
