/*
 * A bold, padded TextView that shows the title of a LabelViewModel as a group heading.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;

/**
 * A group heading of the search results.
 */
public class LabelView extends TextView implements IView<BaseViewModel> {
    public LabelView(Context context) {
        super(context);
        setPadding(32, 24, 32, 8);
        // setTextSize with one argument takes sp, so the heading scales with the user's font size.
        setTextSize(16);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void setData(BaseViewModel data) {
        // The cast requires a LabelViewModel.
        setText(((LabelViewModel) data).title);
    }
}
