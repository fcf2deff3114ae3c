/*
 * A centred text row whose tap posts a TryToSearchAllContentEvent on the RxBus; it shows the same
 * text whatever item it is bound to.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.xhnsearch.R;

/**
 * The try-all row: a tap asks the search screen to search all content.
 */
public class TryAllContentView extends TextView implements IView<BaseViewModel> {
    public TryAllContentView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(32, 32, 32, 32);
        setText(R.string.search_try_all_content);
        // The listener is set once in the constructor, because the tap carries no item data.
        setOnClickListener(v -> RxBus.getInstance().post(new TryToSearchAllContentEvent()));
    }

    @Override
    public void setData(BaseViewModel data) {
    }
}
