/*
 * Gson response model for a channel home page: "data" holds three titled item groups and a menu
 * list, beside "rtime" and "desc". Each Item wraps a list of NewsListBean.NewsItem entries. The
 * two constructors let the bean be built from status values alone, without parsing.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class XiangwenChannelCgiHomeBean extends BaseBean {
    /**
     * Copies statecode, errorID and message from another bean. data, rtime and desc stay null
     * until set.
     */
    public XiangwenChannelCgiHomeBean(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.errorID, baseBean.message);
    }

    public XiangwenChannelCgiHomeBean(int statecode, int errorID, String message) {
        super(statecode, errorID, message);
    }

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("rtime")
    @Expose
    public Integer rtime;
    @SerializedName("desc")
    @Expose
    public String desc;

    /**
     * Inner, non-static class, unlike Item, so every instance is tied to an enclosing bean.
     */
    @NotProguard
    public class Data {

        @SerializedName("lunbotu")
        @Expose
        public Item lunbotu;
        @SerializedName("toutiao")
        @Expose
        public Item toutiao;

        @SerializedName("shipin")
        @Expose
        public Item shipin;

        @SerializedName("menu")
        @Expose
        public List<NewsListBean.Menu> menu;
    }

    /**
     * Static, so it can be created without an outer bean instance, unlike Data.
     */
    @NotProguard
    public static class Item {
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("pic")
        @Expose
        public String pic;
        @SerializedName("title")
        @Expose
        public String title;
        /**
         * JSON keys are case-sensitive, so "title" and "Title" fill separate fields, and a payload
         * may set either one or both.
         */
        @SerializedName("Title")
        @Expose()
        public String Title;
        /**
         * Null when the key is absent, and not an empty list.
         */
        @SerializedName("value")
        @Expose
        public List<NewsListBean.NewsItem> value = null;
    }


}
