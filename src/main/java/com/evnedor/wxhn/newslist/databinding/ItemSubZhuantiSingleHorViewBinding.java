/*
 * Declares the typed binding for the item_sub_zhuanti_single_hor_view layout, with no child view
 * fields and no variables. Of the two inflate methods, one takes a parent and an attach choice and
 * one uses neither; both create the layout with its binding. bind wraps an existing view, and each
 * method goes through the default binding component.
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
 * Typed view holder for item_sub_zhuanti_single_hor_view: the layout item_sub_zhuanti_single_hor_view.
 */
public abstract class ItemSubZhuantiSingleHorViewBinding extends ViewDataBinding {

    protected ItemSubZhuantiSingleHorViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemSubZhuantiSingleHorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_sub_zhuanti_single_hor_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSubZhuantiSingleHorViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent leaves the new view unattached, with no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ItemSubZhuantiSingleHorViewBinding bind(@NonNull View view) {
        return (ItemSubZhuantiSingleHorViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_sub_zhuanti_single_hor_view);
    }
}
