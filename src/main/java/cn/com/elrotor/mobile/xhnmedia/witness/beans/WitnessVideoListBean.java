package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.beans.Witness;

/**
 * A page of witness (目击者) videos: data.list, and data.lastId, the last video's id.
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
    }
}
