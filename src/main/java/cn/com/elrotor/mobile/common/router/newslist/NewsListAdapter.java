package cn.com.elrotor.mobile.common.router.newslist;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

/**
 * An adapter that shows a list of item models.
 */
public interface NewsListAdapter {
    void setItems(List<BaseViewModel> items);
}
