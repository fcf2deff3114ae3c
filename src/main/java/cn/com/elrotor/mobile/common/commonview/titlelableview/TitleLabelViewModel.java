package cn.com.elrotor.mobile.common.commonview.titlelableview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A section title in a list ("最新评论", "相关新闻"), with or without a divider line above it and a
 * mark before it.
 */
public class TitleLabelViewModel extends BaseViewModel {
    public String title;
    public boolean showTopLine;
    public boolean showMark;

    public TitleLabelViewModel(String title, boolean showTopLine) {
        this(title, showTopLine, false);
    }

    public TitleLabelViewModel(String title, boolean showTopLine, boolean showMark) {
        this.title = title;
        this.showTopLine = showTopLine;
        this.showMark = showMark;
    }
}
