/*
 * A row that shows a recommendation's title with the keyword marked and its class name below, and
 * hands the recommendation's scheme to SchemeUtil when tapped. The children are rebuilt on each
 * setData.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.router.search.SearchKeywordUtil;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;

/**
 * A recommendation: its title (keyword in red) and source; a tap opens its scheme.
 */
public class RecommendView extends LinearLayout implements IView<BaseViewModel> {
    public RecommendView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void setData(BaseViewModel data) {
        RecommendViewModel model = (RecommendViewModel) data;
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setPadding(32, 16, 32, 0);
        // highlight returns HTML, rendered here by Html.fromHtml.
        title.setText(Html.fromHtml(SearchKeywordUtil.highlight(model.keyword, model.recommend.getTitle())));
        addView(title);
        TextView from = new TextView(getContext());
        from.setPadding(32, 0, 32, 16);
        // The recommendation's class name is shown as the line under the title.
        from.setText(model.recommend.getClassName());
        addView(from);
        // The scheme string is parsed into a Uri only when the row is tapped.
        setOnClickListener(v -> SchemeUtil.handleUri(getContext(), Uri.parse(model.recommend.getScheme())));
    }
}
