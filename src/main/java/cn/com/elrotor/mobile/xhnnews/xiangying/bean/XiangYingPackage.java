/*
 * Gson maps data to headData for the banner and listData for the list. Both lists start empty, so
 * a reply missing either key leaves an empty list.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The XiangYing home (v4/xhntransmit/getXiangyingMain): its banner and its list.
 */
public class XiangYingPackage extends BaseBean {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("headData")
        public ArrayList<XY_home_head> headData = new ArrayList<>();
        @SerializedName("listData")
        public ArrayList<XY_home_item> listData = new ArrayList<>();
    }
}
