/*
 * A group row that rebuilds itself on each setData: a LabelView with the group title, then one
 * text view per channel with the keyword marked in its name. A tap posts a JumpNewsChannelEvent
 * with that channel's id on the RxBus, then closes the hosting activity.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.router.search.SearchKeywordUtil;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.channelitemview.ChannelItemViewViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel;

/**
 * The channel group: its title, then each channel; a tap shows that channel on the News tab and
 * closes the search.
 */
public class SearchResultChannelView extends LinearLayout implements IView<BaseViewModel> {
    public SearchResultChannelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void setData(BaseViewModel data) {
        SearchResultChannelViewModel group = (SearchResultChannelViewModel) data;
        removeAllViews();
        LabelView label = new LabelView(getContext());
        label.setData(new LabelViewModel(group.title));
        addView(label);
        // With an empty items list only the heading is shown.
        for (ChannelItemViewViewModel item : group.items) {
            TextView channel = new TextView(getContext());
            channel.setPadding(32, 16, 32, 16);
            // highlight returns HTML, which Html.fromHtml turns into styled text for the view.
            channel.setText(Html.fromHtml(SearchKeywordUtil.highlight(item.keyword, item.channelName)));
            channel.setOnClickListener(v -> {
                RxBus.getInstance().post(new JumpNewsChannelEvent(item.channelId));
                // The event is posted before finishing, so its receivers get it while the search
                // screen closes; when the context is not an Activity, nothing is closed.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            });
            addView(channel);
        }
    }
}
