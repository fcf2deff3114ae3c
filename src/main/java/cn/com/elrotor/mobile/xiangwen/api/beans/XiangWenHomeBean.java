/*
 * Gson response model for a home screen. Data groups a banner, a list of function entries, a
 * notice block with its own item list, a complaint list with a total count, and a last-time
 * string. The nested classes are only shapes for those JSON objects, with no logic.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XiangWenHomeBean extends BaseBean {

    @SerializedName("data")
    @Expose
    public Data data;

    public class Banner {

        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("pic")
        @Expose
        public String pic;

    }

    public class Data {

        @SerializedName("banner")
        @Expose
        public Banner banner;
        /**
         * The JSON key "function" is mapped to the plural field name, so renaming the field is
         * safe only while the annotation keeps the key.
         */
        @SerializedName("function")
        @Expose
        public List<Function> functions = null;
        @SerializedName("notice")
        @Expose
        public Notice notice;
        @SerializedName("complaint")
        @Expose
        public List<Complaint> complaints = null;


        /**
         * Boxed Integer, so a missing count stays null instead of 0; unboxing it without a check
         * throws NullPointerException.
         */
        @SerializedName("complaintTotalNumber")
        @Expose
        public Integer complaintTotalNumber;


        /**
         * Kept as the raw string from the key "lasttime", with no parsing into a time type.
         */
        @SerializedName("lasttime")
        @Expose
        public String lastTime;

    }

    /**
     * Item shape for the notice list; every field is a string, ids and types included.
     */
    public class Datum {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("content")
        @Expose
        public String content;
        @SerializedName("url")
        @Expose
        public String url;

    }

    /**
     * Java field names carry a "function" prefix, while the JSON keys stay short ("id", "name",
     * "icon", "url", "badge").
     */
    public class Function {

        @SerializedName("id")
        @Expose
        public Integer functionId;
        @SerializedName("name")
        @Expose
        public String functionName;
        @SerializedName("icon")
        @Expose
        public String functionIcon;
        @SerializedName("url")
        @Expose
        public String functionUrl;
        /**
         * Nullable Integer: an absent badge is null, which differs from a badge of 0.
         */
        @SerializedName("badge")
        @Expose
        public Integer functionBadge;

    }

    public class Notice {

        @SerializedName("icon")
        @Expose
        public String icon;
        /**
         * The nested JSON key "data" inside "notice" maps here, separate from the outer "data" key
         * of the response.
         */
        @SerializedName("data")
        @Expose
        public List<Datum> noticeItems = null;

    }

}
