package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.util.List;

/**
 * The service list of the 服务 tab (service/getlist): each entry opens its link.
 */
public class WZServicePackage extends BaseBean {
    public List<ServiceBean> data;

    public static class ServiceBean {
        public String title;
        public String intro;
        public String url;
    }
}
