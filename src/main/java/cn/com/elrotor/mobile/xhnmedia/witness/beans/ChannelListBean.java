/*
 * Gson maps the response's data array into Channel objects, one per entry, each with its classid
 * and classname strings.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * The witness categories (classid, classname) as data.
 */
public class ChannelListBean extends BaseBean {
    @Expose
    @SerializedName("data")
    public List<Channel> data;

    public static class Channel implements Serializable {
        @Expose
        @SerializedName("classid")
        public String classid;

        @Expose
        @SerializedName("classname")
        public String classname;
    }
}
