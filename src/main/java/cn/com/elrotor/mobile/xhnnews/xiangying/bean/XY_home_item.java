package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the XiangYing home list (a class of posts or a post) and where a tap leads.
 */
public class XY_home_item {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("pic")
    public String pic;
    @SerializedName("url")
    public String url;
    @SerializedName("class_id")
    public String classId;

    public String getTitle() {
        return title;
    }

    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.newsId = id;
        router.classId = classId;
        router.title = title;
        router.url = url;
        router.smallPicUrl = pic;
        return router;
    }
}
