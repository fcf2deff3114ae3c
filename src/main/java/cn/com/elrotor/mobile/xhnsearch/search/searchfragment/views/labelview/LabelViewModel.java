package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The heading of a group of results (新闻); hasTag when the group's first item carries a tag label.
 */
public class LabelViewModel extends BaseViewModel {
    public String title;
    public boolean hasTag;

    public LabelViewModel(String title) {
        this.title = title;
    }
}
