package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.util.List;

/**
 * A page of questions to the departments (wz/getindexlists, wz/getwzlists).
 */
public class WZPackage extends BaseBean {
    public List<WZBean> data;

    public static class WZBean {
        public String id;
        public String title;
        public String gov_name;
        public String type_title;
        public String status;
        public String create_time;
        /** The question's text, pictures, reply state and web page, as the search shows them. */
        public String content;
        public List<Pic> pics;
        public String check_state;
        public String check_info;
        public String detail_url;
    }

    public static class Pic {
        public String url;
    }
}
