package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The row at the end of a title search's results that offers to search all content.
 */
public class TryAllContentViewModel extends BaseViewModel {
}
