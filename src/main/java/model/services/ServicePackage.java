package model.services;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.util.List;

/**
 * The service grid of a tab (zhengwu/getservice, minsheng/getservice): each entry opens its link.
 */
public class ServicePackage extends BaseBean {
    public List<DataListBean> data;

    public static class DataListBean {
        public String title;
        public String icon;
        public String url;
    }
}
