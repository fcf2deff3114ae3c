/*
 * Holds the bottom layout, title view and time text of news_list_item_no_picture, along with the
 * NoPictureViewModel bound to them. The inflate overloads build the layout and its binding in one
 * step through ViewDataBinding.inflateInternal. bind wraps a view already inflated from that
 * layout. The subclass implements setViewModel and decides which model values reach which views;
 * getViewModel returns the protected field that setter writes.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evnedor.wxhn.newslist.R;

/**
 * Typed view holder for news_list_item_no_picture: a news row without picture: its title and the line under it.
 */
public abstract class NewsListItemNoPictureBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView titleView;

    @NonNull
    public final android.widget.TextView timeText;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel viewModel;

    /**
     * The subclass supplies the three views in the order bottomLayout, titleView, timeText,
     * matching its mapped slots 1 to 3.
     */
    protected NewsListItemNoPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout bottomLayout,
            cn.com.elrotor.mobile.base.widget.VocTextView titleView,
            android.widget.TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.titleView = titleView;
        this.timeText = timeText;
    }

    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemNoPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_no_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemNoPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and the view is not attached, so it carries no parent layout params.
        return inflate(inflater, null, false);
    }

    public static NewsListItemNoPictureBinding bind(@NonNull View view) {
        // view should be the root of news_list_item_no_picture, as that layout id selects the
        // binding.
        return (NewsListItemNoPictureBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_no_picture);
    }
}
