/*
 * Holds the news detail response that the API call delivers to its observer. The article itself
 * sits in data as typed fields, while comment, push list, related, topic and ad sections are left
 * as raw JsonElement so their varying shapes can be parsed later by whoever reads them.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.JsonElement;

/**
 * 新闻详情结构
 */
@NotProguard
public class NewsDetailPackage extends BaseBean {
    public DataBean data;
    /**
     * Kept as JsonElement so any JSON shape, object, array or primitive, can be stored without a
     * fixed bean.
     */
    public JsonElement comment;
    public JsonElement pushlist;
    public JsonElement related;
    public JsonElement huati;
    public JsonElement adimg;

    /**
     * Both constructors only pass their arguments to BaseBean and leave data and the JsonElement
     * sections null.
     */
    public NewsDetailPackage(BaseBean baseBean) {
        super(baseBean);
    }

    public NewsDetailPackage(int state, int resultCode, String message) {
        super(state, resultCode, message);
    }

    /**
     * Article fields, bound by name from the JSON, so renaming a field changes which key it reads.
     */
    @NotProguard
    public static class DataBean {


        public String ID;

        public String ClassCn;
        public String ClassID;
        public String ParentID;
        public String ParentName;
        public String Url;
        public String Source;
        public String Author;
        public String Editor;
        public String Content;
        public String title;
        public String desc;
        public String share_desc;
        public String share_img;
        public int PublishTime;
        public int IsAtlas;
        /**
         * Media sections stay raw JSON here and need their own parsing before use.
         */
        public JsonElement video;
        public JsonElement tuji;
        public JsonElement audio;
        public String pic;

        public String absContent;

        public int css_type;

        public String icon_like;

        public String icon_liked;
        public int isreply;
        //是否已经点赞
        public int issupport;
        public int support;
        public String supportstr;
        public int flag;
        public JsonElement IMG;
        //是图集还是单图
        public String IsPic;
        public int isStore;
        /**
         * These repeat the top-level section names, so the same data may come inside data or
         * beside it.
         */
        public JsonElement comment;
        public JsonElement huati;
        public JsonElement adimg;
        public JsonElement pushlist;
        public JsonElement related;
        public String tnum;
        public int Hits;
        public int zt;
        public int ClassStore;
        public int isindex;
        public int reply;
        public JsonElement contentvideo;
        public String content_text;
        public String editor_text;

        public String replynumber;

    }
}
