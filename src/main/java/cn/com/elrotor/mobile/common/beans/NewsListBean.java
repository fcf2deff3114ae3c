/*
 * Gson and Java-serialization model for news-list responses. The top level holds a status from
 * BaseBean plus a Data payload. Data groups many optional lists of NewsItem (top, hot, leader,
 * editor, city and others), a Gcdt block and a Menu list. Each list may be absent, so every one
 * can be null. BaseNewsItem carries the per-article fields, and NewsItem and NewsItemRelated add a
 * PublishTime of different types. Items are Serializable so they can be passed between components:
 * the custom writeObject/readObject pair turns the raw JsonElement fields into JSON text and back.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

@NotProguard
public class NewsListBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    @SerializedName("desc")
    public String desc;
    @Expose
    @SerializedName("rtime")
    public Integer rtime;

    /**
     * Copies statecode, errorID and message one by one instead of delegating to the BaseBean copy
     * constructor. A null statusBean throws NullPointerException here.
     */
    public NewsListBean(BaseBean statusBean) {
        super(statusBean.statecode, statusBean.errorID, statusBean.message);
    }

    public NewsListBean(int statuCode, int errorId, String errorMsg) {
        super(statuCode, errorId, errorMsg);
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing NewsListBean.
     */
    @NotProguard
    public class Data {

        @Expose
        @SerializedName("news")
        public NewsItem news = null;
        @Expose
        @SerializedName("value")
        public List<NewsItem> value = null;
        @Expose
        @SerializedName("data")
        public List<NewsItem> data = null;
        /**
         * total and totalpages are strings, so callers parse them before any arithmetic.
         */
        @Expose
        @SerializedName("total")
        public String total;
        @Expose
        @SerializedName("top_data")
        public List<NewsItem> top_data = null;
        @Expose
        @SerializedName("hot_data")
        public List<NewsItem> hot_data = null;
        @Expose
        @SerializedName("lasttime")
        public String lasttime = "";
        /**
         * The JSON key "default" is a Java keyword, so the field is named _default.
         */
        @Expose
        @SerializedName("default")
        public Integer _default;
        @Expose
        @SerializedName("gcdt")
        public Gcdt gcdt = null;
        @Expose
        @SerializedName("leader")
        public List<NewsItem> leader = null;
        @Expose
        @SerializedName("editor")
        public List<NewsItem> editor = null;
        @Expose
        @SerializedName("city")
        public List<NewsItem> city = null;
        @Expose
        @SerializedName("totalpages")
        public String totalpages;
        @Expose
        @SerializedName("flag")
        public Integer flag;
        @Expose
        @SerializedName("menu")
        public List<Menu> menu;
    }

    @NotProguard
    public class Menu {

        @Expose
        @SerializedName("ID")
        public String ID;
        @Expose
        @SerializedName("Title")
        public String Title;
        @Expose
        @SerializedName("Url")
        public String Url;
        @Expose
        @SerializedName("pic")
        public String pic;
        @Expose
        @SerializedName("IsAtlas")
        public String IsAtlas;
        @Expose
        @SerializedName("toppic")
        public String toppic;
        @Expose
        @SerializedName("ClassID")
        public String ClassID;


    }

    @NotProguard
    public class Gcdt {

        @Expose
        @SerializedName("data")
        public List<NewsItem> data = null;
        @Expose
        @SerializedName("pic")
        public String pic;

    }

    /**
     * Shared article fields. Several fields stay as JsonElement because their JSON shape is not
     * fixed, and that is why the class needs the custom serialization methods below.
     */
    @NotProguard
    public class BaseNewsItem implements Serializable {

        @Expose
        @SerializedName("ClassIcon")
        public String ClassIcon;
        @Expose
        @SerializedName("Checker")
        public String checker;
        @Expose
        @SerializedName("uitype")
        public int uitype;
        @Expose
        @SerializedName("ID")
        public String iD = "";
        @Expose
        @SerializedName("IsDirect")
        public String isDirect = "";
        @Expose
        @SerializedName("Statusdirect")
        public String statusdirect = "";
        @Expose
        @SerializedName("tid")
        public String tId = "";
        @Expose
        @SerializedName("DID")
        public String dID = "";
        @Expose
        @SerializedName("ClassID")
        public String classID = "";
        @Expose
        @SerializedName("ParentID")
        public String parentID = "";
        /**
         * Parsed as a long here, while Data.lasttime under the same key is a String.
         */
        @Expose
        @SerializedName("lasttime")
        public long lastTime;
        @Expose
        @SerializedName("biaoqian")
        public String biaoqian = "";
        @Expose
        @SerializedName("Url")
        public String url = "";
        @Expose
        @SerializedName("IsPic")
        public String isPic = "";
        @Expose
        @SerializedName("IsBigPic")
        public Integer isBigPic;
        @Expose
        @SerializedName("IsAtlas")
        public String isAtlas = "";
        @Expose
        @SerializedName("title")
        public String title = "";
        @Expose
        @SerializedName("editor_text")
        public String editor_text = "";
        @Expose
        @SerializedName("ClassCn")
        public String classCn = "";
        @Expose
        @SerializedName("KeyWords")
        public String keyWords;
        @Expose
        @SerializedName("absContent")
        public String absContent = "";
        @Expose
        @SerializedName("BigPic")
        public String bigPic = "";
        @Expose
        @SerializedName("uu")
        public String uu = "";
        @Expose
        @SerializedName("uv")
        public String uv = "";
        @Expose
        @SerializedName("pic")
        public String pic = "";
        @Expose
        @SerializedName("ypic")
        public String ypic = "";
        @Expose
        @SerializedName("replynumber")
        public String replynumber = "";
        @Expose
        @SerializedName("reply")
        public int reply;
        @Expose
        @SerializedName("Hits")
        public String hits = "";
        @Expose
        @SerializedName("icon")
        public String icon = "";
        @Expose
        @SerializedName("show")
        public String show = "";
        @Expose
        @SerializedName("tnum")
        public Integer tnum;

        @Expose
        @SerializedName("introduction")
        public String introduction = "";

        /**
         * Kept as an untyped JSON tree and interpreted by the caller.
         */
        @Expose
        @SerializedName("video")
        public JsonElement video;
        @SerializedName("media")
        public JsonElement media;
        @SerializedName("topicid_media")
        public JsonElement topicid_media;

        @Expose
        @SerializedName("zt")
        public int zt;

        @Expose
        @SerializedName("live")
        public LivePackage live;
        @Expose
        @SerializedName("from")
        public int from;
        @Expose
        @SerializedName("isad")
        public int isad = 0;

        @Expose
        @SerializedName("isreply")
        public int isreply;

        @Expose
        @SerializedName("ad_tag")
        public String ad_tag;


        @Expose
        @SerializedName("support")
        public String support;

        @Expose
        @SerializedName("tuji")
        public List<TujiItem> tuji;

        @Expose
        @SerializedName("uiimg")
        public String uiimg;

        @Expose
        @SerializedName("pushtime")
        public long pushtime;

        @Expose
        @SerializedName("location")
        public String location;

        @Expose
        @SerializedName("ratio")
        public int ratio;

        @Expose
        @SerializedName("is_video_topic")
        public int is_video_topic = 0;

        @Expose
        @SerializedName("topic_title")
        public String topic_title = "";
        @Expose
        @SerializedName("topic_id")
        public int topic_id = 0;
        @Expose
        @SerializedName("topic_pic")
        public String topic_pic = "";
        @Expose
        @SerializedName("topic_num")
        public int topic_num = 0;
        @Expose
        @SerializedName("topic_url")
        public String topic_url = "";

        @Expose
        @SerializedName("is_media")
        public int is_media = 0;
        @Expose
        @SerializedName("topicid_is_media")
        public int topicid_is_media = 0;

        @Expose
        @SerializedName("title_tag")
        public String title_tag;
        @Expose
        @SerializedName("title_tag_color")
        public String title_tag_color;

        @Expose
        @SerializedName("title_tag_bgcolor")
        public List<String> title_tag_bgcolor;


        @Expose
        @SerializedName("mjz")
        public Witness mjz;
        @Expose
        @SerializedName("showchannelname")
        public int showchannelname;
        @Expose
        @SerializedName("channel")
        public JsonElement channel;
        @Expose
        @SerializedName("flag")
        public int flag;
        /**
         * Items can nest further NewsItems. Java serialization writes them recursively, and each
         * one runs its own writeObject.
         */
        @Expose
        @SerializedName("data")
        public List<NewsItem> data = null;
        @Expose
        @SerializedName("jumpdata")
        public NewsItem jumpdata = null;

        /**
         * Writes the four JsonElement fields as strings after the default fields, because default
         * serialization would have to handle those tree objects directly. The order is fixed as
         * video, media, topicid_media, channel, and readObject must read them in that same order.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            JsonElement[] raw = {video, media, topicid_media, channel};
            // Nulls the fields so defaultWriteObject does not try to write the JsonElement
            // objects.
            video = media = topicid_media = channel = null;
            // The finally block puts the live values back even if writing fails, so the in-memory
            // object is never left with these fields cleared.
            try {
                out.defaultWriteObject();
            } finally {
                video = raw[0];
                media = raw[1];
                topicid_media = raw[2];
                channel = raw[3];
            }
            for (JsonElement e : raw) {
                // Null is written as null, so an absent field stays null after reading.
                out.writeObject(e == null ? null : e.toString());
            }
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            // Must run before the four readJson calls, mirroring the write order.
            in.defaultReadObject();
            video = readJson(in);
            media = readJson(in);
            topicid_media = readJson(in);
            channel = readJson(in);
        }

        /**
         * Reads one string written by writeObject and parses it back into a JsonElement. Null
         * gives null. A string that is not valid JSON makes the parser throw.
         */
        private JsonElement readJson(ObjectInputStream in) throws IOException, ClassNotFoundException {
            String s = (String) in.readObject();
            return s == null ? null : new JsonParser().parse(s);
        }
    }

    /**
     * Serializable like the items that hold it in tuji, so serializing an item with a picture set
     * can include these entries.
     */
    public class TujiItem implements Serializable {
        @Expose
        @SerializedName("ImageUrl")
        public String imageUrl;
    }

    /**
     * PublishTime is parsed as a long here. NewsItemRelated reads the same key as a String, so
     * pick the class that matches the payload.
     */
    @NotProguard
    public class NewsItem extends BaseNewsItem implements Serializable {

        @Expose
        @SerializedName("PublishTime")
        public long publishTime;
    }

    @NotProguard
    public class NewsItemRelated extends BaseNewsItem implements Serializable {

        @Expose
        @SerializedName("PublishTime")
        public String publishTime;
    }

}
