/*
 * Typed base binding for sub_item_text_layout. Two inflate overloads and bind all go through
 * ViewDataBinding with the default DataBindingComponent. SubItemTextLayoutBindingImpl supplies the
 * concrete rebind behaviour.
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
 * Typed view holder for sub_item_text_layout: the layout sub_item_text_layout.
 */
public abstract class SubItemTextLayoutBinding extends ViewDataBinding {

    protected SubItemTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SubItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root. Either way, root's
        // layout params are used for the new view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sub_item_text_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    public static SubItemTextLayoutBinding bind(@NonNull View view) {
        // The cast holds only for views inflated from sub_item_text_layout.
        return (SubItemTextLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sub_item_text_layout);
    }
}
