package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnsearch.api.beans.Recommend;

/**
 * A recommendation (猜你想看) whose title holds the keyword.
 */
public class RecommendViewModel extends BaseViewModel {
    public Recommend recommend;
    public String keyword;
}
