package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * The casts of watchtv/getVideoCast: data.value, one WatchTvListBean per TV or radio channel.
 */
public class WatchVideoCastPackage extends BaseBean {
    public DataBean data;

    public WatchVideoCastPackage() {
    }

    public WatchVideoCastPackage(BaseBean baseBean) {
        super(baseBean);
    }

    public static class DataBean {
        public List<WatchTvListBean> value = new ArrayList<>();
    }
}
