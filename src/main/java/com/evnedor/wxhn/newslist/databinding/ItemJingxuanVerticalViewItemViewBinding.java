/*
 * Gives typed access to the item_jingxuan_vertical_view_item_view layout, with no view fields or
 * variables declared. The two inflate overloads produce a new tree and its binding, and bind wraps
 * a tree that already exists. ItemJingxuanVerticalViewItemViewBindingImpl adds the dirty flag and
 * rebind behaviour.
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
 * Typed view holder for item_jingxuan_vertical_view_item_view: the layout item_jingxuan_vertical_view_item_view.
 */
public abstract class ItemJingxuanVerticalViewItemViewBinding extends ViewDataBinding {

    protected ItemJingxuanVerticalViewItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The count sets how many observable slots the base class tracks; the shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemJingxuanVerticalViewItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.item_jingxuan_vertical_view_item_view through the default binding
        // component, attaching to root only when requested.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_jingxuan_vertical_view_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJingxuanVerticalViewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Because no parent is supplied, the layout params on the root are not resolved against a
        // container here.
        return inflate(inflater, null, false);
    }

    public static ItemJingxuanVerticalViewItemViewBinding bind(@NonNull View view) {
        // The view must be the root of an item_jingxuan_vertical_view_item_view tree for this cast
        // to hold.
        return (ItemJingxuanVerticalViewItemViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_jingxuan_vertical_view_item_view);
    }
}
