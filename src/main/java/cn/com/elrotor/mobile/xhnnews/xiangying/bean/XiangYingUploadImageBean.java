package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded picture (cgi xiangying/upload): the address the server keeps it under.
 */
public class XiangYingUploadImageBean extends BaseBean {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("url")
        public String url;
    }
}
