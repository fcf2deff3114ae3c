/*
 * Data for SearchResultServiceView: a group title and its services, one text row each.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview.ServiceItemViewViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The matching services under a title (服务).
 */
public class SearchResultServiceViewModel extends BaseViewModel {
    public String title;
    /**
     * Starts as an empty list, so the view can loop over it before any services are added.
     */
    public List<ServiceItemViewViewModel> items = new ArrayList<>();
}
