/*
 * A result row that rebuilds its children on each setData: a LabelView heading only when the item
 * is the first of its group, then the name and time text views. A tap hands the item's url to
 * SchemeUtil.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview;

import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel;

/**
 * An activity result: the group label above the first, its name and time; a tap opens its page.
 */
public class ActivityView extends LinearLayout implements IView<BaseViewModel> {
    public ActivityView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void setData(BaseViewModel data) {
        ActivityViewModel activity = (ActivityViewModel) data;
        // Clears the children from earlier data, so a reused view does not stack old rows.
        removeAllViews();
        if (activity.isFirst) {
            LabelView label = new LabelView(getContext());
            label.setData(new LabelViewModel(activity.label));
            addView(label);
        }
        TextView name = new TextView(getContext());
        // Padding is in pixels; the name and time views share the horizontal inset and split the
        // vertical one.
        name.setPadding(32, 16, 32, 0);
        name.setText(activity.name);
        addView(name);
        TextView time = new TextView(getContext());
        time.setPadding(32, 0, 32, 16);
        time.setText(activity.time);
        addView(time);
        // The listener captures this item, so each setData replaces the previous tap target.
        setOnClickListener(v -> SchemeUtil.handleUri(getContext(), Uri.parse(activity.url)));
    }
}
