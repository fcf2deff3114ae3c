/*
 * Builds and sends the requests declared in ZhengWuApiInterface through ApixhncloudApi's service.
 * Comment posting, new posts and image upload run synchronously with execute() and return the
 * parsed body, so they block the caller and must run off the Android main thread. The loaders
 * start from getCommonParams, add their own keys and subscribe the given observer to the returned
 * Observable. Page numbers passed in are zero-based and sent one-based.
 */
package cn.com.elrotor.mobile.zhengwu.api;

import android.text.TextUtils;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.beans.WZDetailBean;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.ZhengWuUploadImageBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.services.ServicePackage;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ZhengWuApi {

    /**
     * Blocks until the response arrives. It throws IOException on a network failure, and
     * Retrofit's body() yields null for a non-success HTTP status.
     */
    public static BaseBean addComment(Map<String, String> fields) throws IOException {
        return ApixhncloudApi.getService(ZhengWuApiInterface.class).addComment(fields).execute().body();
    }

    public static BaseBean postNewWz(Map<String, String> fields) throws IOException {
        return ApixhncloudApi.getService(ZhengWuApiInterface.class).postNewWz(fields).execute().body();
    }

    public static void loadAppEntrance(String mode, NetworkObserver<AppentrancePackage> listener) {
        // mode is sent as the sign query parameter.
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        params.put("sign", mode);
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getAppEntrance(params).subscribe(listener);
    }

    public static void loadServiceList(NetworkObserver<WZServicePackage> listener) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getServiceList(params).subscribe(listener);
    }

    /**
     * servicesType must be non-null. Only "zhengwu" and "minsheng" send a request; any other value
     * returns without the observer ever being called.
     */
    public static void loadServices(NetworkObserver<ServicePackage> listener, String servicesType) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        if (servicesType.equals("zhengwu")) {
            ApixhncloudApi.getService(ZhengWuApiInterface.class).getZhengWuServices(params).subscribe(listener);
        } else if (servicesType.equals("minsheng")) {
            ApixhncloudApi.getService(ZhengWuApiInterface.class).getMinshengServices(params).subscribe(listener);
        }
    }

    public static void loadSubColumns(NetworkObserver<SubColumnPackage> observer, String classid) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        params.put("classid", classid);
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getSubColumns(params).subscribe(observer);
    }

    public static void loadWzTypes(NetworkObserver<WZTypePackage> observer) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // all_switch=1 is added to every type query.
        params.put("all_switch", "1");
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getWzTypes(params).subscribe(observer);
    }

    public static void loadWzDetail(NetworkObserver<WZDetailBean> observer, String uid) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // uid goes into the map under id, and getWzInfoByPath receives the string "wz_id" as its
        // separate id argument.
        params.put("id", uid);
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getWzInfoByPath("wz_id", params).subscribe(observer);
    }

    public static void loadIndexPage(int page, NetworkObserver<WZPackage> listener) {
        // Casts the common params to HashMap, so getCommonParams must return one or a
        // ClassCastException is thrown. page 0 is sent as "1".
        HashMap<String, String> map = (HashMap<String, String>) ApixhncloudApi.getCommonParams();
        map.put("page", (page + 1) + "");
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getIndexList(map).subscribe(listener);
    }

    public static void loadWzList(int typeid, String columnId, String typeids, int page,
                                  String rtime, boolean isPubAdviser, NetworkObserver<WZPackage> listener) {
        // Builds the list query. type_id is always sent, org_id and type_ids only when non-empty,
        // and uid from saved user info only when isPubAdviser is true. rtime is sent only from the
        // second page on: page 0 sends page=1 with no rtime, while page 1 sends page=2 plus rtime.
        HashMap<String, String> map = (HashMap<String, String>) ApixhncloudApi.getCommonParams();
        map.put("type_id", "" + typeid);
        map.put("page", (page + 1) + "");
        if (columnId != null && !TextUtils.isEmpty(columnId)) {
            map.put("org_id", columnId);
        }
        if (!TextUtils.isEmpty(typeids)) {
            map.put("type_ids", typeids);
        }
        if (isPubAdviser) {
            map.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        }
        if (page >= 1) {
            map.put("rtime", rtime);
        }
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getWzList(map).subscribe(listener);
    }

    public static void loadWenZhengTypes(String mode, NetworkObserver<WenZhengTypePackage> listener) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        ApixhncloudApi.getService(ZhengWuApiInterface.class).getWenZhengTypes(params).subscribe(listener);
    }

    public static ZhengWuUploadImageBean uploadImage(Map<String, String> fields, File file) throws IOException {

        // Every field becomes a plain form part. Then the whole file is read into memory and added
        // as a part named filename, with the file name filename.png and type
        // application/octet-stream whatever the file holds.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String k : fields.keySet()) {
            parts.add(MultipartBody.Part.createFormData(k, fields.get(k)));
        }

        parts.add(MultipartBody.Part.createFormData("filename", "filename.png", RequestBody.create(MediaType.parse("application/octet-stream"), CommonTools.fileToByte(file))));

        // Synchronous like addComment: it blocks, may throw IOException and returns null for a
        // non-success status.
        return ApixhncloudApi.getService(ZhengWuApiInterface.class).uploadSafe(parts).execute().body();
    }
}
