/*
 * Gson model for a channel tag list. Its "data" array becomes Datum groups, and each group carries
 * a title, a class id, a class type and a nested "class" array of Clas entries.
 */
package cn.com.elrotor.mobile.common.basicdata.channeltag;

import cn.com.elrotor.composebase.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelTagListBean extends BaseBean {
    @Expose
    @SerializedName("data")
    public List<Datum> dataList = null;

    public ChannelTagListBean(int statecode, int errorID, String message) {
        super(statecode, errorID, message);
    }

    public class Datum {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("classid")
        public String classId;
        @Expose
        @SerializedName("class_type")
        public String classType;
        @Expose
        @SerializedName("class")
        public List<Clas> classes = null;
    }

    public static class Clas {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("classid")
        public String classId;
        @Expose
        @SerializedName("lbo")
        public String lboCode;
        @Expose
        @SerializedName("from")
        public String fromSource;
        public String label;
    }
}
