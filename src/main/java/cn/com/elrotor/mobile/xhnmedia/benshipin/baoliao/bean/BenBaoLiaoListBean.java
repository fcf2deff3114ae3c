/*
 * Carries one page of tip-off items nested three deep, data.list.data, with the page counters on
 * the middle object.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.List;

/** The answer of tougao/myBspList: one page of my tip-offs under data.list. */
@NotProguard
public class BenBaoLiaoListBean extends BaseBean {

    public DataBean data;

    @NotProguard
    public static class DataBean {
        public ListBean list;
    }

    @NotProguard
    public static class ListBean {
        /**
         * Page numbers as the server sends them; nothing here compares them.
         */
        public int current_page;
        public int last_page;
        public List<BenBaoLiaoListItem> data;
    }
}
