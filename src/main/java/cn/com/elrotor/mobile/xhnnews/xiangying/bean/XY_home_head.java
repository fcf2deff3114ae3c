/*
 * Gson fills the four fields by their JSON names. getRouter copies id, title, url and pic into a
 * new BaseRouter on each call.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of the XiangYing home banner: its post or page.
 */
public class XY_home_head {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("pic")
    public String pic;
    @SerializedName("url")
    public String url;

    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.newsId = id;
        router.title = title;
        router.url = url;
        router.smallPicUrl = pic;
        return router;
    }
}
