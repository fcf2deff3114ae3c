/*
 * Exposes the item_hot24_bigpic_news layout as a typed binding with no view fields or variables.
 * Callers either inflate a fresh tree through the two inflate overloads or wrap an existing tree
 * with bind. ItemHot24BigpicNewsBindingImpl carries the flag logic.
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
 * Typed view holder for item_hot24_bigpic_news: the layout item_hot24_bigpic_news.
 */
public abstract class ItemHot24BigpicNewsBinding extends ViewDataBinding {

    protected ItemHot24BigpicNewsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The local field count sizes the base class's observer slots; the shown subclass passes
        // 0, so nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemHot24BigpicNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil's default component and inflates
        // R.layout.item_hot24_bigpic_news, attaching to root only if asked.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_hot24_bigpic_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHot24BigpicNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    public static ItemHot24BigpicNewsBinding bind(@NonNull View view) {
        // The view must have come from item_hot24_bigpic_news for the cast to succeed.
        return (ItemHot24BigpicNewsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_hot24_bigpic_news);
    }
}
