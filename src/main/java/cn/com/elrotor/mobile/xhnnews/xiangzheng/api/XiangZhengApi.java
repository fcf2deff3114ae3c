/*
 * Builds and sends the two requests of the government leaderboard screen through the cloud API
 * service. Each method starts from ApixhncloudApi's common parameters, adds its own filter key,
 * gets the XiangZhengApiInterface service and subscribes the caller's observer, which then
 * receives the parsed bean or the error.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudGovBean;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean;

import io.reactivex.Observer;

import java.util.Map;

public class XiangZhengApi {

    /**
     * 获取区县市列表
     */
    @SuppressLint("CheckResult")
    public static void loadGovs(Observer<XhnCloudGovBean> observer) {
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        // Every region-list request carries leader_level fixed at "2".
        map.put("leader_level", "2");
        ApixhncloudApi.getService(XiangZhengApiInterface.class)
                .fetchGovList(map)
                .subscribe(observer);
    }

    /**
     * 获取政务榜一把手列表
     *
     * @param category_id 区县id，不大于0时不按区县筛选
     */
    @SuppressLint("CheckResult")
    public static void loadLeaders(int category_id, Observer<XhnCloudXiangZhengLeadBean> observer) {
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        if (category_id > 0) {
            // For category_id 15 this adds leader_gov="15"; for 0 or -7 the key is left out.
            map.put("leader_gov", category_id + "");
        }
        ApixhncloudApi.getService(XiangZhengApiInterface.class)
                .fetchCloudLeaderList(map)
                .subscribe(observer);
    }
}
