/*
 * Gson response model for a channel index, with the payload under "data" holding an icon string
 * and two lists of Complaint entries. Status fields come from BaseBean.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XiangWenChannelIndexBean extends BaseBean {

    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        /**
         * Each field starts null, so a response without its key leaves a null list rather than an
         * empty one, and readers must check before iterating.
         */
        @SerializedName("specialList")
        @Expose
        public List<Complaint> specialList = null;
        @SerializedName("replyIcon")
        @Expose
        public String replyIcon = null;
        @SerializedName("replyList")
        @Expose
        public List<Complaint> replyList = null;
    }


}
