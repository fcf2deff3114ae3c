package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The departments of one kind (type), with the page each opens or its introduction.
 */
public class DeptListPackage extends BaseBean {
    public Data data;

    public static class Data {
        public List<DataListBean> data = new ArrayList<>();
    }

    public static class DataListBean implements Serializable {
        public String gov_id;
        public String gov_name;
        public String gov_pic;
        public String gov_intro;
        public String gov_index_url;
    }
}
