package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.List;

/** The answer of media/reccommend: the recommended accounts (media_rec) and a page of their news. */
@NotProguard
public class BenKeHomeBean extends BaseBean {

    public DataBean data;

    @NotProguard
    public static class DataBean {
        public List<BenKeRecItem> media_rec;
        public List<NewsListBean.BaseNewsItem> data;
    }
}
