/*
 * Declares the typed handle for news_list_item_tuji, which exposes no views and no variables;
 * inflate and bind build its subclass through the data binding library with the default component.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evnedor.wxhn.newslist.R;

/**
 * Typed view holder for news_list_item_tuji: the layout news_list_item_tuji.
 */
public abstract class NewsListItemTujiBinding extends ViewDataBinding {

    protected NewsListItemTujiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static NewsListItemTujiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root is used only
        // for layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_tuji, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemTujiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewsListItemTujiBinding bind(@NonNull View view) {
        // Binds a view already inflated from news_list_item_tuji.
        return (NewsListItemTujiBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_tuji);
    }
}
