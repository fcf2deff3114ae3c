package cn.com.elrotor.mobile.common.commonview.editorview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.commonview.editorview.recyclerview.EditorBannerItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of news items in a list (e.g. the news related to a topic), with or without its title.
 */
public class EditorViewModel extends BaseViewModel {
    public boolean showTitle;
    public String id;
    public List<EditorBannerItemViewModel> bannerItems = new ArrayList<>();
    public boolean isPushList;
    public boolean isXhnRmt;

    public EditorViewModel(boolean showTitle, String id) {
        this.showTitle = showTitle;
        this.id = id;
    }
}
