/*
 * Response shape for a flat live list: data holds a total given as a string and a list of
 * LiveListViewModel entries.
 */
package cn.com.elrotor.mobile.xhnmedia.live.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class VideoLivingBean extends BaseBean {

    public DataBean data;

    @NotProguard
    public static class DataBean {
        public String total;
        /**
         * Starts as an empty list, so reading it before a value is assigned gives no items rather
         * than null.
         */
        public List<LiveListViewModel> data = new ArrayList<>();
    }

}
