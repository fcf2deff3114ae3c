package cn.com.elrotor.mobile.xhnnews.detail.webview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_detail;

/**
 * The body of an article in the detail's list.
 */
public class NewsDetailWebViewModel extends BaseViewModel {
    public News_detail newsDetail;

    public NewsDetailWebViewModel(News_detail newsDetail) {
        this.newsDetail = newsDetail;
    }
}
