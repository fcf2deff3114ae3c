package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * A watch-TV reply whose content no screen reads: only its status (or the error it stands for).
 */
public class WatchTvEntrancePackage extends BaseBean {
    public WatchTvEntrancePackage() {
    }

    public WatchTvEntrancePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
