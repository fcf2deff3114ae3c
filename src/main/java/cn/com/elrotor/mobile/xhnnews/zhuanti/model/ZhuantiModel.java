/*
 * Fetches a Zhuanti, caches it through ORMLite and rebuilds its nested lists. On the network path
 * ZhuantiObserver unwraps the response, and toDbBean flattens it into a Zhuanti row whose lists
 * are held as JSON strings. save then upserts that row by id, and only after that does the
 * callback receive the payload. findById reads a cached row back and runs the same
 * parseNestedLists step that toDbBean ends with, turning the data and banner JSON into tagList and
 * bannerList.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.zhuanti.api.ZhuantiApi;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiPackage;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_Data;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_Tag;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_banner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class ZhuantiModel extends BaseModel {
    public ZhuantiModel(Context context) {
        this.context = context;
    }

    /**
     * Chooses the source by the global sIsXinhunan flag. When it is set, the request goes to
     * ZhuantiModelForXhnRmt without the from value; otherwise it goes over the network with a
     * ZhuantiObserver wrapping the callback.
     */
    public void loadZhuanti(String classId, BaseCallbackInterface<Xhn_Zhuanti> baseCallbackInterface, String from) {
        if (BaseApplication.sIsXinhunan) {
            ZhuantiModelForXhnRmt.INSTANCE.loadZhuanti(classId,baseCallbackInterface);
        } else {
            ZhuantiApi.fetchZhuanti(classId, new ZhuantiModel.ZhuantiObserver(this, baseCallbackInterface),from);
        }
    }

    /**
     * Inner class that adapts NetworkObserver to BaseCallbackInterface. It passes the model to the
     * super constructor and forwards finish and failure, converting status beans into Xhn_Zhuanti.
     */
    private class ZhuantiObserver extends NetworkObserver<BaseBean> {
        private BaseCallbackInterface<Xhn_Zhuanti> callback;

        public ZhuantiObserver(BaseModel baseModel, BaseCallbackInterface<Xhn_Zhuanti> callback) {
            super(baseModel);
            this.callback = callback;
        }

        @Override
        public void onFailure(BaseBean baseBean) {
                // Wraps the failure status in an Xhn_Zhuanti so the callback keeps one type; its
                // content fields are all empty.
                callback.onFailure(new Xhn_Zhuanti(baseBean));
        }

        @Override
        public void onFinish() {
                callback.onFinish();
        }

        @Override
        public void onSuccess(BaseBean baseBean) {
            // Accepts either a bare Xhn_Zhuanti or the package envelope. An answer without a
            // zhuanti (the server's refusal, e.g. an unknown id) goes to onFailure with its status.
            Xhn_Zhuanti gkData = null;
            // A response of any other type leaves gkData null and goes down the failure path.
            if (baseBean instanceof Xhn_Zhuanti){
                gkData = (Xhn_Zhuanti) baseBean;
            }else if (baseBean instanceof XhnCloudZhuantiPackage){
                gkData = ((XhnCloudZhuantiPackage) baseBean).data;
            }
            // Order matters: the row is built and attached before it is written, and the callback
            // fires last, so it sees dbRecord with tagList and bannerList already rebuilt.
            if (gkData != null) {
                Zhuanti dbBean = toDbBean(gkData);
                gkData.dbRecord = dbBean;
                save(dbBean);//写入数据库
                callback.onSuccess(gkData);
            } else {
                onFailure(baseBean);
            }
        }
    }

    /**
     * Upserts by id. A null argument is ignored, a missing id gets a new row, and an existing row
     * is updated only when equals reports a difference.
     */
    public static void save(Zhuanti newsContent) {
        if (newsContent != null) {
            RuntimeExceptionDao<Zhuanti, String> newsContentDao = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Zhuanti.class);
            Zhuanti newsContent1 = newsContentDao.queryForId(newsContent.id);
            if (newsContent1 != null) {  // 已存在时，仅在内容不同时更新
                if (!newsContent.equals(newsContent1)) {
                    newsContentDao.update(newsContent);
                }
            } else {
                newsContentDao.create(newsContent);
            }
        }
    }

    /**
     * Copies the scalar fields and stores each non-null list as a JSON string column. It then runs
     * parseNestedLists, so the new row has the same tagList and bannerList that a later findById
     * would build.
     */
    private Zhuanti toDbBean(Xhn_Zhuanti gkData) {
        Zhuanti result = new Zhuanti();
        result.descriptions = gkData.descriptions;
        result.id = gkData.id;
        result.picurl = gkData.picurl;
        result.title = gkData.title;
        result.url = gkData.url;
        result.share_img = gkData.shareImg;
        if (gkData.getTag() != null) {
            result.tag = new Gson().toJson(gkData.getTag(), new TypeToken<List<Xhn_Zhuanti_Tag>>() {
            }.getType());
        }
        if (gkData.getData() != null) {
            result.data = new Gson().toJson(gkData.getData(), new TypeToken<List<Xhn_Zhuanti_Data>>() {
            }.getType());
        }
        if (gkData.getBanner() != null) {
            result.banner = new Gson().toJson(gkData.getBanner(), new TypeToken<List<Xhn_Zhuanti_banner>>() {
            }.getType());
        }
        result.lanmustyle = gkData.lanmustyle;

        result.headType = gkData.headType;
        JsonElement videoObj = gkData.video;
        // The video JSON is kept only for headType 1; for example, headType 0 with a video element
        // leaves the video column null.
        if (videoObj != null && result.headType == 1) {
            result.video = GsonUtils.toJson(videoObj);
        }
        parseNestedLists(result);
        return result;
    }

    /**
     * Reads the cached row for an id; an unknown id yields null, which parseNestedLists passes
     * through untouched.
     */
    public static Zhuanti findById(String id) {
        RuntimeExceptionDao<Zhuanti, String> dao = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Zhuanti.class);
        Zhuanti article = dao.queryForId(id);
        parseNestedLists(article);
        return article;
    }

    /**
     * 解析数据库中 data 与 banner 对应的json
     */
    private static void parseNestedLists(Zhuanti article
    ) {
        if (article == null)
            return;
        // TextUtils.isEmpty covers both null and "", so a row without stored data keeps its
        // tagList unchanged.
        if (!TextUtils.isEmpty(article.data)) {
            List<Xhn_Zhuanti_Data> list = new Gson().fromJson(article.data, new TypeToken<List<Xhn_Zhuanti_Data>>() {
            }.getType());
            //组装所有的标签
            List<Zhuanti_tag> allDataTagList = new ArrayList<>();
            // Each Xhn_Zhuanti_Data entry becomes one Zhuanti_tag holding its id, title, url and
            // converted articles, in list order.
            for (int i = 0; i < list.size(); i++) {
                //专题中的每个tag
                Xhn_Zhuanti_Data newsTagItem = list.get(i);
                Zhuanti_tag currentDbTagItem = new Zhuanti_tag();
                List<Zhuanti_data> newsBeans_nestedList = new ArrayList<Zhuanti_data>();
                currentDbTagItem.tagId = newsTagItem.getTagId();
                currentDbTagItem.tagTitle = newsTagItem.getTagTitle();
                currentDbTagItem.tagUrl = newsTagItem.getTagUrl();
                // Articles are converted by News_list.parseNewsItem with the tag's id and marked
                // zt = 1. dataList is assigned only inside this loop, so an entry with an empty
                // news list keeps the Zhuanti_tag default.
                for (int j = 0; j < newsTagItem.getNewsList().size(); j++) {
                    //每个tag内部的文章列表
                    Zhuanti_data newsBean = (Zhuanti_data) News_list.parseNewsItem(new Zhuanti_data(),
                            newsTagItem.getNewsList().get(j), currentDbTagItem.tagId, true);
                    newsBean.zt = 1;
                    newsBeans_nestedList.add(newsBean);
                    currentDbTagItem.dataList = newsBeans_nestedList;
                }
                allDataTagList.add(currentDbTagItem);
            }

            // Replaces tagList wholesale, so parsing again does not append duplicates.
            article.tagList = allDataTagList;
        }
        // Banner JSON is mapped field by field onto Zhuanti_banner objects, one per entry, kept in
        // order.
        if (!TextUtils.isEmpty(article.banner)) {
            List<Xhn_Zhuanti_banner> list = new Gson().fromJson(article.banner, new TypeToken<List<Xhn_Zhuanti_banner>>() {
            }.getType());
            List<Zhuanti_banner> bannerList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Xhn_Zhuanti_banner newsBean_banner = list.get(i);
                Zhuanti_banner zhuanti_banner = new Zhuanti_banner();
                zhuanti_banner.ImgUrl = newsBean_banner.imgUrl;
                zhuanti_banner.adID = newsBean_banner.adId;
                zhuanti_banner.classid = newsBean_banner.classId;
                zhuanti_banner.ADName = newsBean_banner.adName;
                zhuanti_banner.LinkUrl = newsBean_banner.linkUrl;
                zhuanti_banner.ADType = newsBean_banner.adType;
                zhuanti_banner.zt = newsBean_banner.zt;
                // replyCount is boxed: null leaves reply unset, while 12 is stored as the string
                // "12".
                Integer replyCount = newsBean_banner.replyCount;
                String reply = null;
                if (replyCount != null) {
                    reply = String.valueOf(replyCount);
                    zhuanti_banner.reply = reply;
                }
                // A null tag leaves the Zhuanti_banner default in place instead of overwriting it
                // with null.
                String bannerTag = newsBean_banner.tag;
                if (bannerTag != null) {
                    zhuanti_banner.tag = bannerTag;
                }
                bannerList.add(zhuanti_banner);
            }
            article.bannerList = bannerList;
        }
    }

}
