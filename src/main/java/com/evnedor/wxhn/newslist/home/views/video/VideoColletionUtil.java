/*
 * Builds a BenVideoDetailParams, turns it into JSON with GsonUtils and passes it to ARouter as the
 * string extra benVideoParams. openVideoDetail picks one of three routes: the compilation page
 * when the model has a collection id, the detail page carrying the model otherwise, or the web
 * route with the model's url when router is null. openCollection only ever opens the compilation
 * page, and does nothing for a null or empty collection id.
 */
package com.evnedor.wxhn.newslist.home.views.video;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class VideoColletionUtil {
    /**
     * 打开视频详情，无路由时打开网页
     */
    public static void openVideoDetail(VideoViewModel model) {
        // Any non-null router, whatever its value, takes the native video path; only null falls
        // back to the web route.
        if (model.router != null) {
            BenVideoDetailParams params = new BenVideoDetailParams();
            params.setPage("1");
            params.setIndex("0");
            params.setOrder("0");
            params.setRTime("0");
            params.setClassId(model.ClassID);
            params.setVideoId(model.news_id);
            ArrayList<BaseViewModel> baseViewModels = new ArrayList<>();
            params.setVideoList(baseViewModels);
            params.setSingle(false);
            params.setFromNewsList(true);
            // A benType of 3 sets only fromPersonal and 4 sets only fromeBenKeHome; any other
            // value leaves both false.
            params.setFromPersonal(model.benType == 3);
            params.setFromeBenKeHome(model.benType == 4);
            // TextUtils.isEmpty is true for null and for empty, and either case goes to the
            // single-video detail page.
            if (!TextUtils.isEmpty(model.collection_id)) {
                params.setCollectionId(model.collection_id);
                params.setCollectionTitle(model.collection_title);
                params.setCollectionUrl(model.collection_url);
                String valueParams = GsonUtils.toJson(params);
                ARouter.getInstance()
                        .build("/video/ben/compilation")
                        .withString("benVideoParams", valueParams)
                        .navigation();
            } else {
                // Only this branch puts the model into the video list, so the detail page gets a
                // one-item list while the compilation page gets an empty one.
                baseViewModels.add(model);
                params.setVideoList(baseViewModels);
                // Serialised after the add, so the JSON carries the model; moving this line above
                // the add would send an empty list.
                String valueParams = GsonUtils.toJson(params);
                ARouter.getInstance()
                        .build("/video/ben/detail")
                        .withString("benVideoParams", valueParams)
                        .navigation();
            }
        } else {
            ARouter.getInstance()
                    .build("/social_sdk_library/web")
                    .withString("url", model.url)
                    .navigation();
        }
    }

    /**
     * 打开集锦
     */
    public static void openCollection(String collection_id,String collection_title,String collection_url) {
        BenVideoDetailParams params = new BenVideoDetailParams();
        params.setPage("1");
        params.setIndex("0");
        params.setOrder("0");
        params.setRTime("0");
        ArrayList<BaseViewModel> baseViewModels = new ArrayList<>();
        params.setVideoList(baseViewModels);
        params.setSingle(false);
        params.setFromNewsList(true);
        params.setFromPersonal(false);
        params.setFromeBenKeHome(false);
        // With a null or empty id, nothing navigates and the built params are simply dropped.
        if (!TextUtils.isEmpty(collection_id)) {
            params.setCollectionId(collection_id);
            params.setCollectionTitle(collection_title);
            params.setCollectionUrl(collection_url);
            String valueParams = GsonUtils.toJson(params);
            ARouter.getInstance()
                    .build("/video/ben/compilation")
                    .withString("benVideoParams", valueParams)
                    .navigation();
        }
    }
}
