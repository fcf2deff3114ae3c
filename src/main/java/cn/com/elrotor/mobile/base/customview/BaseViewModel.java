/*
 * Adds router data to BaseComposableModel and answers its two router-id getters from router. Being
 * Serializable, the model carries its BaseRouter along when serialized.
 */
package cn.com.elrotor.mobile.base.customview;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;

import java.io.Serializable;

/**
 * 列表条目的数据模型：router 指向条目打开的稿件，newsListString 是条目对应稿件的 JSON。
 */
public class BaseViewModel extends BaseComposableModel implements Serializable {
    public BaseRouter router;
    public String newsListString;
    public long PublishTime;
    public String ypic;
    public boolean isHistory = false;
    public String collection_id;
    public String collection_title;
    public String collection_url;
    private String zhuanti_id;

    public BaseRouter getRouter() {
        return router;
    }

    public String getZhuanti_id() {
        return zhuanti_id;
    }

    public void setZhuanti_id(String zhuanti_id) {
        this.zhuanti_id = zhuanti_id;
    }

    @Override
    public String getBaseRouterClassId() {
        BaseRouter baseRouter = getRouter();
        // Gives "" rather than null when router or its classId is unset.
        return baseRouter == null || baseRouter.classId == null ? "" : baseRouter.classId;
    }

    @Override
    public String getBaseRouterId() {
        BaseRouter baseRouter = getRouter();
        // Same fallback for a missing router or newsId.
        return baseRouter == null || baseRouter.newsId == null ? "" : baseRouter.newsId;
    }
}
