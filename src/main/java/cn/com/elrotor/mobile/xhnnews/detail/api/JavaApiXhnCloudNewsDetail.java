/*
 * Builds the query map for a news detail request and subscribes the caller's observer to one of
 * two detail endpoints, chosen by type.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api;

import android.text.TextUtils;

import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;

import io.reactivex.Observer;

import java.util.Map;

public class JavaApiXhnCloudNewsDetail {

    public static void requestNewsDetail(String tid, String classId, String type, Observer<NewsDetailPackage> observer, String from) {
        Map<String, String> params = ApixhncloudApi.getParams();
        params.put("tid", tid);
        // class_id is sent only when non-empty, while tid and from are always put, even when null.
        if (!TextUtils.isEmpty(classId)) {
            params.put("class_id", classId);
        }
        params.put("from", from);
        // type must parse as an int, so a null or non-numeric value throws NumberFormatException
        // before any request; only the value 1 selects getTypeOneNewsDetail.
        if (Integer.parseInt(type) == 1) {
            ApixhncloudApi.createService(XhnApiCloudNewsDetailApiInterface.class).getTypeOneNewsDetail(params).subscribe(observer);
        } else {
            ApixhncloudApi.createService(XhnApiCloudNewsDetailApiInterface.class).getNewsDetail(params).subscribe(observer);
        }
    }
}
