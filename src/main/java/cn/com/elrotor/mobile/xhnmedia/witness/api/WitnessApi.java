/*
 * Static entry points for the short-video network calls. Each method starts from the common
 * parameters of ApixhncloudApi.getCommonParams, adds its own fields, builds a WitnessApiInterface
 * service and subscribes the caller's Observer, so results and errors arrive only through that
 * Observer. Most methods check BaseApplication.sIsXinhunan to choose between XhnRmtApi, usually
 * with a v4 endpoint, and ApixhncloudApi with the older endpoint. The category and navigation
 * calls come instead as fixed pairs with no flag check.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.api;

import android.annotation.SuppressLint;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

import io.reactivex.Observer;

import java.util.Map;

@SuppressLint("CheckResult")
public class WitnessApi {

    /**
     * 获取频道列表
     */
    public static void getCategories(Observer<ChannelListBean> subscriber) {
        // Always goes to ApixhncloudApi and the older category path, whatever sIsXinhunan holds.
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        ApixhncloudApi.createService(WitnessApiInterface.class)
                .getCategories(params)
                .subscribe(subscriber);
    }

    /**
     * 获取频道列表
     */
    public static void getCategoriesV4(Observer<ChannelListBean> subscriber) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // Uses the same common parameters as getCategories, but sends them through XhnRmtApi to
        // the v4 category path.
        XhnRmtApi.createService(WitnessApiInterface.class)
                .getCategoriesV4(params)
                .subscribe(subscriber);
    }

    /**
     * 获取头条推荐
     */
    public static void getNavigation(Observer<ChannelListBean> subscriber) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // Older navigation path through ApixhncloudApi, with no sIsXinhunan check.
        ApixhncloudApi.createService(WitnessApiInterface.class)
                .getNavigation(params)
                .subscribe(subscriber);
    }

    /**
     * 获取头条推荐
     */
    public static void getNavigationV4(Observer<ChannelListBean> subscriber) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // v4 navigation path through XhnRmtApi; that path begins with a slash, which changes how
        // it resolves against the base URL.
        XhnRmtApi.createService(WitnessApiInterface.class)
                .getNavigationV4(params)
                .subscribe(subscriber);
    }

    public static void getMyVideoList(int page, int status, Observer<WitnessVideoListBean> subscriber) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // page and status are sent as decimal text, for example page 2 and status 1 become "2" and
        // "1".
        params.put("page", String.valueOf(page));
        params.put("status", String.valueOf(status));
        if(BaseApplication.sIsXinhunan) {
            // Both branches call getMyVideoList, so each backend receives the shortvideo/myList
            // path and only the base service differs.
            XhnRmtApi.createService(WitnessApiInterface.class)
                    .getMyVideoList(params)
                    .subscribe(subscriber);
        }else {
            ApixhncloudApi.createService(WitnessApiInterface.class)
                    .getMyVideoList(params)
                    .subscribe(subscriber);
        }
    }

    public static void getVideoList(int page, String timestamp, Observer<WitnessVideoListBean> subscriber) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // classid and order are fixed at "0" here, so only page changes from one call to the next.
        params.put("classid", "0");
        params.put("page", String.valueOf(page));
        params.put("order", "0");
        if(BaseApplication.sIsXinhunan) {
            XhnRmtApi.createService(WitnessApiInterface.class)
                    .getVideoListV4(params)
                    .subscribe(subscriber);
        }else {
            ApixhncloudApi.createService(WitnessApiInterface.class)
                    .getVideoList(params)
                    .subscribe(subscriber);
        }
    }

    /**
     * 搜索
     */
    public static void searchVideos(String classId, String keywords, int page, Observer<WitnessVideoListBean> subscriber) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        params.put("page", String.valueOf(page));
        params.put("word", keywords);
        // A null classId leaves the classid field out of the request; the keywords go in the word
        // field to the same list endpoints.
        if (classId != null) {
            params.put("classid", classId);
        }
        if(BaseApplication.sIsXinhunan) {
            XhnRmtApi.createService(WitnessApiInterface.class)
                    .getVideoListV4(params)
                    .subscribe(subscriber);
        }else {
            ApixhncloudApi.createService(WitnessApiInterface.class)
                    .getVideoList(params)
                    .subscribe(subscriber);
        }
    }

    public static void searchUsers(String keywords, int page, Observer<WitnessVideoListBean> subscriber) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        params.put("page", String.valueOf(page));
        params.put("word", keywords);
        if(BaseApplication.sIsXinhunan) {
            // Both interface methods post to shortvideo/searchUser; the flag chooses the base
            // service and which of the two is called.
            XhnRmtApi.createService(WitnessApiInterface.class)
                    .searchUsers(params)
                    .subscribe(subscriber);
        }else {
            ApixhncloudApi.createService(WitnessApiInterface.class)
                    .searchUsersAlt(params)
                    .subscribe(subscriber);
        }
    }

    public static void getVideoListByClass(String classid, String order, int page, String timestamp, Observer<WitnessVideoListBean> subscriber) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // String.valueOf on a null classid gives the text "null" rather than leaving the field
        // out; order is passed on as given.
        params.put("classid", String.valueOf(classid));
        params.put("page", String.valueOf(page));
        params.put("order", order);
        if(BaseApplication.sIsXinhunan) {
            XhnRmtApi.createService(WitnessApiInterface.class)
                    .getVideoListV4(params)
                    .subscribe(subscriber);
        }else {
            ApixhncloudApi.createService(WitnessApiInterface.class)
                    .getVideoList(params)
                    .subscribe(subscriber);
        }
    }

    /**
     * 获取某个用户的视频列表
     */
    public static void getUserVideos(String uid, int page, String timestamp, Observer<WitnessVideoListBean> subscriber) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // Sends uid to the same list endpoints that the class and search calls use.
        params.put("uid", uid);
        params.put("page", String.valueOf(page));
        if(BaseApplication.sIsXinhunan) {
            XhnRmtApi.createService(WitnessApiInterface.class)
                    .getVideoListV4(params)
                    .subscribe(subscriber);
        }else {
            ApixhncloudApi.createService(WitnessApiInterface.class)
                    .getVideoList(params)
                    .subscribe(subscriber);
        }
    }

    public static void dislikeVideo(String id, Observer<BaseBean> subscriber) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // Adds the device id from Tools.getDeviceId next to the video id.
        params.put("device_number", Tools.getDeviceId());
        params.put("id", id);
        if(BaseApplication.sIsXinhunan) {
            XhnRmtApi.createService(WitnessApiInterface.class)
                    .dislikeVideoV4(params)
                    .subscribe(subscriber);
        }else {
            ApixhncloudApi.createService(WitnessApiInterface.class)
                    .dislikeVideo(params)
                    .subscribe(subscriber);
        }
    }

    /**
     * 删除视频
     */
    public static void deleteVideo(String id, Observer<BaseBean> subscriber) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // Only the video id is added; the flag picks the v4 or the older delete path.
        params.put("id", id);
        if(BaseApplication.sIsXinhunan) {
            XhnRmtApi.createService(WitnessApiInterface.class)
                    .deleteVideoV4(params)
                    .subscribe(subscriber);
        }else {
            ApixhncloudApi.createService(WitnessApiInterface.class)
                    .deleteVideo(params)
                    .subscribe(subscriber);
        }
    }

    /**
     * 投稿
     */
    public static void addVideo(Map<String, String> params, Observer<BaseBean> subscriber) {
        // Both branches build the same merged map; only the service and the path differ.
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> apiParams = ApixhncloudApi.getCommonParams();
            // Caller parameters are added after the common ones, so a caller key with the same
            // name replaces the common value.
            apiParams.putAll(params);
            XhnRmtApi
                    .createService(WitnessApiInterface.class)
                    .addVideo(apiParams)
                    .subscribe(subscriber);
        } else {
            Map<String, String> apiParams = ApixhncloudApi.getCommonParams();
            apiParams.putAll(params);
            ApixhncloudApi.createService(WitnessApiInterface.class)
                    .addVideoLegacy(apiParams)
                    .subscribe(subscriber);
        }
    }
}
