/*
 * A group row that rebuilds itself on each setData: a LabelView with the group title, then one
 * text view per service with the keyword marked in its name. A tap on a service hands that
 * service's url to SchemeUtil.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.router.search.SearchKeywordUtil;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview.ServiceItemViewViewModel;

/**
 * The service group: its title, then each service; a tap opens the service's page.
 */
public class SearchResultServiceView extends LinearLayout implements IView<BaseViewModel> {
    public SearchResultServiceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void setData(BaseViewModel data) {
        SearchResultServiceViewModel group = (SearchResultServiceViewModel) data;
        // Clears the children from earlier data, so a reused view shows only the current group.
        removeAllViews();
        LabelView label = new LabelView(getContext());
        label.setData(new LabelViewModel(group.title));
        addView(label);
        // The list starts empty, so a group with no services shows just its heading.
        for (ServiceItemViewViewModel item : group.items) {
            TextView service = new TextView(getContext());
            service.setPadding(32, 16, 32, 16);
            // highlight returns HTML, rendered by Html.fromHtml.
            service.setText(Html.fromHtml(SearchKeywordUtil.highlight(item.keyword, item.name)));
            // Each listener captures its own item, so a tap opens the url of the service that was
            // tapped.
            service.setOnClickListener(v -> SchemeUtil.handleUri(getContext(), Uri.parse(item.url)));
            addView(service);
        }
    }
}
