package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean;

import java.io.Serializable;

/**
 * One cast: its title and the page that plays it.
 */
public class WatchTvListBean implements Serializable {
    public String title;
    public String url;
}
