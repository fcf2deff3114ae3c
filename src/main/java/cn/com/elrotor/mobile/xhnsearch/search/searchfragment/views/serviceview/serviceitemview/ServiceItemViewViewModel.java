package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A service (an entrance of the server) whose name holds the keyword: its icon and the page it opens.
 */
public class ServiceItemViewViewModel extends BaseViewModel {
    public String name;
    public String keyword;
    public String icon;
    public String url;
}
