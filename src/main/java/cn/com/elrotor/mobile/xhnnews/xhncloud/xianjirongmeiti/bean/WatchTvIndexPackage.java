package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * A watch-TV reply whose content no screen reads: only its status (or the error it stands for).
 */
public class WatchTvIndexPackage extends BaseBean {
    public WatchTvIndexPackage() {
    }

    public WatchTvIndexPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
