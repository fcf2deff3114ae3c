package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.List;

/** The answer of media/newslist: the account (media) and a page of its news of one kind. */
@NotProguard
public class BenKePersonalBean extends BaseBean {

    public DataBean data;

    @NotProguard
    public static class DataBean {
        public BenKeRecItem media;
        public List<NewsListBean.BaseNewsItem> data;
    }
}
