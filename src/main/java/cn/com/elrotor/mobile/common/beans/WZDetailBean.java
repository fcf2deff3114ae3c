package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * A question's detail (wzcomment/get_wz_info): its counts, whether the user liked it, its page.
 */
public class WZDetailBean extends BaseBean {
    public Data data;

    public static class Data {
        public int zanCount;
        public int commentCount;
        public String NewsID;
        public String Title;
        public boolean isZan;
        public String priview_url;
    }
}
