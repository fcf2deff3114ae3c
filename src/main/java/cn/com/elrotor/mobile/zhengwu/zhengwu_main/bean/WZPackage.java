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
    }
}
