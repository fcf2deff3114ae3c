/*
 * Gson reads data into XYShowDataBean, which holds lasttime and the list of posts. Each post holds
 * its text, picture, author, add time, link, likes and views. getRouter turns a post into a new
 * BaseRouter for opening it.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.customview.BaseRouter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a XiangYing class's posts (v4/xhntransmit/getXiangyingList).
 */
public class XiangYingShowBean extends BaseBean {
    @SerializedName("data")
    public XYShowDataBean data;

    public static class XYShowDataBean {
        @SerializedName("lasttime")
        public String lasttime = "";
        @SerializedName("data")
        public List<XYShowValue> data;

        /**
         * One post: its text, picture, author, likes (support) and views (vhits).
         */
        public static class XYShowValue {
            @SerializedName("id")
            public String id;
            @SerializedName("title")
            public String title;
            @SerializedName("content")
            public String content;
            @SerializedName("pic")
            public String pic;
            @SerializedName("username")
            public String username;
            @SerializedName("addtime")
            public long addtime;
            @SerializedName("url")
            public String url;
            /**
             * The like count is kept as a string and shown as is. It defaults to "0" when the
             * reply omits it.
             */
            @SerializedName("support")
            public String support = "0";
            /**
             * Defaults to 0 when the reply omits it; the show adapter's updateHits raises it by
             * one after a post is opened.
             */
            @SerializedName("vhits")
            public int vhits;
            /** Whether the post opens at its comments. */
            private boolean openPl;

            public int getVhits() {
                return vhits;
            }

            public void setOpenPl(boolean openPl) {
                this.openPl = openPl;
            }

            /**
             * Only id, title, url and pic go into the router; the author, times and counts are
             * left out.
             */
            public BaseRouter getRouter() {
                BaseRouter router = new BaseRouter();
                router.newsId = id;
                router.title = title;
                router.url = url;
                router.smallPicUrl = pic;
                return router;
            }
        }
    }
}
