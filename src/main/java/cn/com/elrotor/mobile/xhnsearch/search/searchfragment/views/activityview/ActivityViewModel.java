package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * An activity (square) whose name holds the keyword; the first one carries the group's label.
 */
public class ActivityViewModel extends BaseViewModel {
    public String label;
    public boolean isFirst;
    public String name;
    public String pic;
    public String time;
    public int state;
    public String id;
    public String url;

    public ActivityViewModel(String label) {
        this.label = label;
    }
}
