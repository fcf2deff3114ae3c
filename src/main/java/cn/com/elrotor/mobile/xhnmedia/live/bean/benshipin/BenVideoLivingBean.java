/*
 * Paged response for the combined video list. data carries the current page, last page, page size
 * and total count as ints, alongside the BenLiveListViewModel entries.
 */
package cn.com.elrotor.mobile.xhnmedia.live.bean.benshipin;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.benshipin.BenLiveListViewModel;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class BenVideoLivingBean extends BaseBean {

    public DataBean data;

    @NotProguard
    public static class DataBean {

        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        /**
         * Starts as an empty list, so a bean with no entries assigned still iterates without a
         * null check.
         */
        public List<BenLiveListViewModel> data = new ArrayList<>();
    }
}
