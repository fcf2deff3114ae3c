package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.beans.Witness;

/**
 * A page of witness (目击者) videos: data.list, and data.lastId, the last video's id; the page's
 * last time, the total and the user's video count, and whether more pages follow (hasmore).
 */
public class WitnessVideoListBean extends BaseBean {
    @Expose
    @SerializedName("data")
    public DataBean data;

    public static class DataBean implements Serializable {
        @Expose
        @SerializedName("list")
        public List<Witness> list;

        @Expose
        @SerializedName("lastId")
        public String lastId;

        @Expose
        @SerializedName("lasttime")
        public String lasttime;

        @Expose
        @SerializedName("total")
        public String total;

        @Expose
        @SerializedName("user_video_count")
        public String user_video_count;

        @Expose
        @SerializedName("hasmore")
        public int hasmore;
    }
}
