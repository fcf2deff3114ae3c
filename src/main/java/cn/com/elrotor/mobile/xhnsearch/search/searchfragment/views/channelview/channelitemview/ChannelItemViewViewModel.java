package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.channelitemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A stored channel as a search result: its id, name, the name's pinyin (upper case) and the keyword
 * that found it.
 */
public class ChannelItemViewViewModel extends BaseViewModel {
    public String channelId;
    public String channelName = "";
    public String pingyin = "";
    public String keyword;
}
