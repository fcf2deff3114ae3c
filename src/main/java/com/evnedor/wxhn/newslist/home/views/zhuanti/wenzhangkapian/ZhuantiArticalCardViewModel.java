/*
 * A mutable data holder extending BaseViewModel: a styled title, a tag with one font color and a
 * list of background colors, two nested groups (Topic and Collection) that each carry a count, a
 * ui type string, image strings and a news list, and flat scalar fields. Nothing here computes
 * anything; each value arrives through a setter or a direct write to a public field and is read
 * back unchanged. The three nested classes are inner, not static, so each instance is tied to an
 * enclosing ZhuantiArticalCardViewModel and has to be created through one, as the field
 * initializers below do.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangkapian;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class ZhuantiArticalCardViewModel extends BaseViewModel {

    /**
     * Public and starts as an empty builder rather than null, so callers can append text and spans
     * at once without a null check; no setter exists for it.
     */
    public SpannableStringBuilder title = new SpannableStringBuilder();

    @NotProguard
    public class Title_tag {
        private String tag_name;
        private String tag_font_color;
        /**
         * Holds several color strings, not one, and stays null until setTag_background_color is
         * called.
         */
        private List<String> tag_background_color;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_font_color() {
            return tag_font_color;
        }

        public void setTag_font_color(String tag_font_color) {
            this.tag_font_color = tag_font_color;
        }

        public List<String> getTag_background_color() {
            return tag_background_color;
        }

        public void setTag_background_color(List<String> tag_background_color) {
            this.tag_background_color = tag_background_color;
        }
    }

    @NotProguard
    public class Topic {
        /**
         * Public with no accessor; starts at 0 and changes only through direct writes from outside
         * this class.
         */
        public int count = 0;
        private String topic_ui_type;
        /**
         * Starts as an empty list so getNews can be iterated before any setter call, while images
         * below starts null; setNews may still replace it with null.
         */
        private List<ZhuantiTextViewModel> news = new ArrayList<>();
        private List<String> images;

        public String getTopic_ui_type() {
            return topic_ui_type;
        }

        public void setTopic_ui_type(String topic_ui_type) {
            this.topic_ui_type = topic_ui_type;
        }

        public List<ZhuantiTextViewModel> getNews() {
            return news;
        }

        public void setNews(List<ZhuantiTextViewModel> news) {
            this.news = news;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }

    @NotProguard
    public class Collection {
        /**
         * Exposes all its state as public fields with no accessors; both lists start empty, unlike
         * Topic.images.
         */
        public int count = 0;
        public String collection_ui_type;
        public List<String> images = new ArrayList<>();
        /**
         * Typed as BaseViewModel, wider than Topic.news, so any view model subtype can sit in this
         * list.
         */
        public List<BaseViewModel> news = new ArrayList<>();
    }

    /**
     * Title_tag, topic and collection start as fresh empty objects, so their getters return
     * non-null until a setter passes null.
     */
    private Title_tag title_tag = new Title_tag();

    private Topic topic = new Topic();

    private Collection collection = new Collection();

    private String description;

    private String picture_url;
    /**
     * Starts empty while the other reference fields below start null.
     */
    private List<String> more_pic = new ArrayList<>();
    private String tid;
    private String url;
    private String class_id;
    private String class_name;
    private String class_icon;
    private String news_type;
    /**
     * A String, unlike comment_number and support_number, which are ints that read 0 until set.
     */
    private String read_number;
    private int comment_number;
    private int support_number;
    private String ad_tag;
    private long publish_time;
    private String ui_type;

    public String getAd_tag() {
        return ad_tag;
    }

    public void setAd_tag(String ad_tag) {
        this.ad_tag = ad_tag;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_icon() {
        return class_icon;
    }

    public void setClass_icon(String class_icon) {
        this.class_icon = class_icon;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public String getRead_number() {
        return read_number;
    }

    public void setRead_number(String read_number) {
        this.read_number = read_number;
    }

    public int getComment_number() {
        return comment_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public int getSupport_number() {
        return support_number;
    }

    public void setSupport_number(int support_number) {
        this.support_number = support_number;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUi_type() {
        return ui_type;
    }

    public void setUi_type(String ui_type) {
        this.ui_type = ui_type;
    }

    public Title_tag getTitle_tag() {
        return title_tag;
    }

    public void setTitle_tag(Title_tag title_tag) {
        this.title_tag = title_tag;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public Collection getCollection() {
        return collection;
    }

    public void setCollection(Collection collection) {
        this.collection = collection;
    }

    public List<String> getMore_pic() {
        return more_pic;
    }

    public void setMore_pic(List<String> more_pic) {
        this.more_pic = more_pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
