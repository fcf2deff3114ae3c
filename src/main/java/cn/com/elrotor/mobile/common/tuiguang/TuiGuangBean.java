package cn.com.elrotor.mobile.common.tuiguang;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * The current promotion (推广) of the app; data is null when there is none.
 */
public class TuiGuangBean extends BaseBean {
    public TuiGuang data;

    public static class TuiGuang {
        public String id;
        public String title;
        public String image;
        public String url;
    }
}
