package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * A watch-TV reply whose content no screen reads: only its status (or the error it stands for).
 */
public class WatchTvLivePackage extends BaseBean {
    public WatchTvLivePackage() {
    }

    public WatchTvLivePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
