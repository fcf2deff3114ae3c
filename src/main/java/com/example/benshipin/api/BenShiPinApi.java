/*
 * Sends two requests through ApixhncloudApi, each built on the common parameter map. submitWitness
 * merges the caller's parameters into that map and posts a contribution. getChannelList adds an
 * environment-dependent active_id and fetches the channel list. Both hand the result to the
 * caller's RxJava Observer, and no scheduler is chosen here.
 */
package com.example.benshipin.api;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApiInterface;

import com.example.benshipin.beans.BenChannelListBean;

import io.reactivex.Observer;

import java.util.Map;

public class BenShiPinApi {

    public static void submitWitness(Map<String, String> params, Observer<BaseBean> observer) {
        // 添加公参
        Map<String, String> systemParams = ApixhncloudApi.getCommonParams();
        // Caller entries are merged last, so a caller key with the same name as a common parameter
        // replaces it.
        systemParams.putAll(params);
        ApixhncloudApi.getApi(WitnessApiInterface.class)
                .submitContribution(systemParams)
                .subscribe(observer);
    }

    /**
     * 获取频道列表
     */
    public static void getChannelList(Observer<BenChannelListBean> observer) {

        Map<String, String> systemParams = ApixhncloudApi.getCommonParams();
        // The active_id value differs between the default environment and any other selected one.
        if (EnvironmentActivity.isDefaultEnvironment()) {
            systemParams.put("active_id", "62");
        } else {
            systemParams.put("active_id", "26");
        }

        ApixhncloudApi.getApi(BenShiPinApiInterface.class)
                .getChannelList(systemParams)
                .subscribe(observer);
    }
}
