package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 活动弹窗：the app config's huodong block (as AppConfigInstance stores it), a big picture for the
 * main page's popup and a small one.
 */
@NotProguard
public class Huodong {
    @Expose
    @SerializedName("big")
    public HuodongBean big;

    @Expose
    @SerializedName("small")
    public HuodongBean small;

    @NotProguard
    public static class HuodongBean {
        @Expose
        @SerializedName("ID")
        public String ID;

        @Expose
        @SerializedName("ClassID")
        public String classID;

        /**
         * "1": shown again in every session, not only once a day.
         */
        @Expose
        @SerializedName("isAlert")
        public String isAlert;

        @Expose
        @SerializedName("IsAtlas")
        public int isAtlas;

        @Expose
        @SerializedName("pic")
        public String pic;

        @Expose
        @SerializedName("Url")
        public String url;

        /**
         * What a tap on the picture opens: the news item of ID, or the page of Url when there is
         * no ID.
         */
        public BaseRouter getRouter() {
            BaseRouter router = new BaseRouter();
            router.newsId = ID;
            router.classId = classID;
            router.isAtlas = isAtlas;
            router.url = url;
            return router;
        }
    }
}
