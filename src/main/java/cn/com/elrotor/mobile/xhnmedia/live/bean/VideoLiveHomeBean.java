/*
 * Response shape for the live home list. data splits entries into pre, ing and off groups, each
 * with a total given as a string and a list of LiveListViewModel items.
 */
package cn.com.elrotor.mobile.xhnmedia.live.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel;

import java.util.List;

@NotProguard
public class VideoLiveHomeBean extends BaseBean {

    public DataBean data;

    @NotProguard
    public static class DataBean {
        /**
         * Each group starts null and stays null unless a value is assigned, so readers must check
         * before use.
         */
        public LiveHomeDataBean pre = null;
        public LiveHomeDataBean ing = null;
        public LiveHomeDataBean off = null;
    }

    @NotProguard
    public static class LiveHomeDataBean {
        public String total;
        public List<LiveListViewModel> data;
    }
}
