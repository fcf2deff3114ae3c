/*
 * Data for one 问政 result row: title, content, pictures, reply state and text, creation time, type
 * title and detail url.
 */
package cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

/**
 * A 问政 result row: its question, pictures, reply state and the web page it opens.
 */
public class ZWItemViewModel extends BaseViewModel {
    public String title;
    public String content;
    public String detail_url;
    public List<Pic> pics;
    public String check_state;
    public String check_info;
    public String create_time;
    public String type_title;

    /**
     * Holds only the url of one picture.
     */
    public static class Pic {
        public String url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCheck_state() {
        // Only the reply state is turned from null into an empty string; the other getters can
        // return null.
        return check_state == null ? "" : check_state;
    }

    public String getCheck_info() {
        return check_info;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getType_title() {
        return type_title;
    }
}
