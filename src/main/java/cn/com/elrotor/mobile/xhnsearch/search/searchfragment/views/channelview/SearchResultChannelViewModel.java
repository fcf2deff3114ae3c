package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.channelitemview.ChannelItemViewViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels whose name or pinyin holds the keyword, under a title (频道).
 */
public class SearchResultChannelViewModel extends BaseViewModel {
    public String title;
    public List<ChannelItemViewViewModel> items = new ArrayList<>();
}
