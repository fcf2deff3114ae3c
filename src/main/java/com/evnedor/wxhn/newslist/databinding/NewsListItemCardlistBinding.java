/*
 * Holds the three views of the news_list_item_cardlist layout and the ListcardViewModel bound to
 * them, and gives the static ways to create a binding. The inflate overloads build the layout and
 * its binding together through ViewDataBinding.inflateInternal. bind wraps a view that was already
 * inflated from that layout. setViewModel is abstract, so the subclass decides how a new model
 * marks the binding dirty and how the views are filled; getViewModel only reads the protected
 * field that setter writes.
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
 * Typed view holder for news_list_item_cardlist: a card of news: its title over its news.
 */
public abstract class NewsListItemCardlistBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.TextView subtitleView;

    @NonNull
    public final android.widget.LinearLayout itemsLayout;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.listcard.ListcardViewModel viewModel;

    /**
     * The view arguments arrive already looked up by the subclass; _localFieldCount is passed
     * through to ViewDataBinding unchanged.
     */
    protected NewsListItemCardlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleView,
            android.widget.TextView subtitleView,
            android.widget.LinearLayout itemsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.itemsLayout = itemsLayout;
    }

    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.listcard.ListcardViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.listcard.ListcardViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemCardlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_cardlist, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemCardlistBinding inflate(@NonNull LayoutInflater inflater) {
        // A null root with attachToRoot false leaves the new view detached, with no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * The layout id lets the default component choose the binding for news_list_item_cardlist, so
     * view should be the root of that layout.
     */
    public static NewsListItemCardlistBinding bind(@NonNull View view) {
        return (NewsListItemCardlistBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_cardlist);
    }
}
