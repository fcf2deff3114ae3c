/*
 * Holds the question type list, nested as data.data. Each item is Serializable so
 * SelectTypeActivity can return one in an Intent extra.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The question types (wz/gettypelists).
 */
public class WenZhengTypePackage extends BaseBean {
    public Data data;

    public static class Data {
        public List<DataListBean> data;
    }

    public static class DataListBean implements Serializable {
        public String id;
        public String title;
    }
}
