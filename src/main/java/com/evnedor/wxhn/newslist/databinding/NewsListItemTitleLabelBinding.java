/*
 * Declares the typed handle for a label layout with one text view and a TitleLabelViewModel. The
 * model sits in a @Bindable field and is set through setViewModel, which a subclass implements.
 * inflate and bind create that subclass through the data binding library with its default
 * component.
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
 * Typed view holder for news_list_item_title_label: a label over a part of a list.
 */
public abstract class NewsListItemTitleLabelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * Read by getViewModel and written by the subclass's setViewModel; it stays null until that is
     * called.
     */
    @Bindable
    protected cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel viewModel;

    protected NewsListItemTitleLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel viewModel);

    @Nullable
    public cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemTitleLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_title_label, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemTitleLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches the root view.
        return inflate(inflater, null, false);
    }

    public static NewsListItemTitleLabelBinding bind(@NonNull View view) {
        // Wraps a view already inflated from news_list_item_title_label in its binding.
        return (NewsListItemTitleLabelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_title_label);
    }
}
