/*
 * Ways to get the binding of cardlist_recyclerviewitem: inflate it fresh, with or without a
 * parent, or bind a view already inflated from it. Every path goes through ViewDataBinding with
 * the default DataBindingComponent, which builds the concrete binding.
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
 * Typed view holder for cardlist_recyclerviewitem: the layout cardlist_recyclerviewitem.
 */
public abstract class CardlistRecyclerviewitemBinding extends ViewDataBinding {

    /**
     * The number of observable local fields is handed to ViewDataBinding unchanged.
     */
    protected CardlistRecyclerviewitemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CardlistRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root only lends layout params unless attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.cardlist_recyclerviewitem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardlistRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout root's layout_ attributes go unused.
        return inflate(inflater, null, false);
    }

    public static CardlistRecyclerviewitemBinding bind(@NonNull View view) {
        // The view must already be inflated from cardlist_recyclerviewitem, and the base result is
        // cast to this type.
        return (CardlistRecyclerviewitemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cardlist_recyclerviewitem);
    }
}
