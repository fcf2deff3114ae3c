/*
 * Draws an EditorViewModel as a vertical list built by hand. The constructor inflates editor_view
 * into this layout and keeps its title and item container. setData rebuilds the rows from the
 * model's bannerItems each time it is called.
 */
package cn.com.elrotor.mobile.common.commonview.editorview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.commonview.editorview.recyclerview.EditorBannerItemViewModel;
import cn.com.elrotor.mobile.common.router.IntentUtil;

/**
 * Shows an editor block (EditorViewModel): its title when asked, then a row per news item; a tap
 * on a row opens that news.
 */
public class EditorView extends LinearLayout implements IView<BaseViewModel> {
    private final TextView titleView;
    private final LinearLayout itemList;

    public EditorView(Context context, boolean inDetail) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.editor_view, this);
        titleView = findViewById(R.id.editor_title);
        itemList = findViewById(R.id.editor_items);
    }

    @Override
    public void setData(BaseViewModel data) {
        // The cast throws ClassCastException if setData receives any BaseViewModel other than an
        // EditorViewModel.
        EditorViewModel model = (EditorViewModel) data;
        titleView.setVisibility(model.showTitle ? VISIBLE : GONE);
        // Old rows are removed first, so a reused view does not stack rows from its earlier model.
        // An empty bannerItems list leaves only the title, if it is shown.
        itemList.removeAllViews();
        for (EditorBannerItemViewModel item : model.bannerItems) {
            // The row is inflated with no parent, so its root's layout_ attributes are dropped.
            // addView then gives it the vertical container's defaults: full width and wrapped
            // height.
            View row = inflate(getContext(), R.layout.editor_view_item, null);
            ((TextView) row.findViewById(R.id.editor_item_title)).setText(item.title);
            ((TextView) row.findViewById(R.id.editor_item_info)).setText(item.className);
            // Each listener captures its own item, so a tap opens that row's router through
            // IntentUtil.
            row.setOnClickListener(v -> IntentUtil.startActivityByRouter(getContext(), item.getRouter()));
            itemList.addView(row);
        }
    }
}
