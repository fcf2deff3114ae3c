/*
 * Declares the typed handle for a topic row: a text view for the topic name, a text view for its
 * title, and the HuatiViewModel they show. The subclass implements setViewModel to store the model
 * and schedule a rebind, and getViewModel returns the stored model. inflate and bind go through
 * the data binding library with the default component.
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
 * Typed view holder for news_list_item_topic_square: a topic row: the topic name over its title.
 */
public abstract class NewsListItemTopicSquareBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView topicNameView;

    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView titleView;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.huati.HuatiViewModel viewModel;

    protected NewsListItemTopicSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView topicNameView,
            cn.com.elrotor.mobile.base.widget.VocTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topicNameView = topicNameView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.huati.HuatiViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.huati.HuatiViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_topic_square, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemTopicSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // The same as the three-argument form with no parent and no attach, so the caller places
        // the root view.
        return inflate(inflater, null, false);
    }

    public static NewsListItemTopicSquareBinding bind(@NonNull View view) {
        // Binds a view already inflated from news_list_item_topic_square.
        return (NewsListItemTopicSquareBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_topic_square);
    }
}
