/*
 * Abstract base for the item_zhuanti_single_hor_view binding, holding no view fields of its own.
 * Callers get an instance either by inflating the layout or by binding a view that is already
 * inflated. In both cases the data binding runtime picks the concrete subclass from the layout id.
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
 * Typed view holder for item_zhuanti_single_hor_view: the layout item_zhuanti_single_hor_view.
 */
public abstract class ItemZhuantiSingleHorViewBinding extends ViewDataBinding {

    protected ItemZhuantiSingleHorViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemZhuantiSingleHorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_zhuanti_single_hor_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemZhuantiSingleHorViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached root. Its layout params are not
        // resolved against any parent until it is added to one.
        return inflate(inflater, null, false);
    }

    public static ItemZhuantiSingleHorViewBinding bind(@NonNull View view) {
        // Unlike inflate, this reuses an existing view tree, so the view must have been inflated
        // from this same layout.
        return (ItemZhuantiSingleHorViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_zhuanti_single_hor_view);
    }
}
