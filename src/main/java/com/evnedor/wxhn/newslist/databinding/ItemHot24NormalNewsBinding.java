/*
 * Gives typed access to the item_hot24_normal_news row. The constructor receives the already
 * mapped date and title views. A subclass implements setViewModel to store a
 * Hot24NewsNormalViewModel and schedule a rebind, and getViewModel reads back the stored value.
 * New instances come from the inflate overloads, and bind wraps a tree already inflated from this
 * layout.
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
 * Typed view holder for item_hot24_normal_news: a row of the 24-hour list: its time and title.
 */
public abstract class ItemHot24NormalNewsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dateView;

    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView titleView;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.hot24newsviews.Hot24NewsNormalViewModel viewModel;

    protected ItemHot24NormalNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView dateView,
            cn.com.elrotor.mobile.base.widget.VocTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateView = dateView;
        this.titleView = titleView;
    }

    /**
     * An implementation must store the value and request a rebind so that the row text follows it.
     */
    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.hot24newsviews.Hot24NewsNormalViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.hot24newsviews.Hot24NewsNormalViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemHot24NormalNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.item_hot24_normal_news through the default component, attaching to
        // root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_hot24_normal_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHot24NormalNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller must add the returned root itself, since no parent is given.
        return inflate(inflater, null, false);
    }

    public static ItemHot24NormalNewsBinding bind(@NonNull View view) {
        // The cast holds only for a view whose tree was built from item_hot24_normal_news.
        return (ItemHot24NormalNewsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_hot24_normal_news);
    }
}
