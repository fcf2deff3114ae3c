/*
 * Gson maps data to a list of XYType, each with an id and a title. The submit page makes one radio
 * button per type, with the title as its text and the id as the value it sends.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The classes a post can be submitted to (cgi action get_xiangyin_class).
 */
public class XiangYingTypeBean extends BaseBean {
    @SerializedName("data")
    public List<XYType> data;

    /**
     * Copies the fields of a status-only bean into this type.
     */
    public XiangYingTypeBean(BaseBean statusBean) {
        super(statusBean);
    }

    public static class XYType {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
    }
}
