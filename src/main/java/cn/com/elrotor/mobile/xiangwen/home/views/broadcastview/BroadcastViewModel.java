/*
 * Holds the data for the home notices block: an icon and a list of entries.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.broadcastview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's notices: their icon and entries.
 */
public class BroadcastViewModel extends BaseViewModel {
    public String icon;
    /**
     * Starts as an empty list rather than null.
     */
    public List<Broadcast> broadcasts = new ArrayList<>();

    /**
     * One notice: its text, name, type, id and link, all as strings.
     */
    public static class Broadcast {
        public String content;
        public String name;
        public String type;
        public String id;
        public String url;
    }
}
