/*
 * Abstract base for the list_item_jingxuan_quick binding with no view fields. The static inflate
 * and bind methods go through the default binding component, which chooses the concrete class by
 * layout id.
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
 * Typed view holder for list_item_jingxuan_quick: the layout list_item_jingxuan_quick.
 */
public abstract class ListItemJingxuanQuickBinding extends ViewDataBinding {

    protected ListItemJingxuanQuickBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ListItemJingxuanQuickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_jingxuan_quick, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemJingxuanQuickBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root is returned on its own.
        return inflate(inflater, null, false);
    }

    public static ListItemJingxuanQuickBinding bind(@NonNull View view) {
        // Recovers the binding of a view already inflated from list_item_jingxuan_quick rather
        // than inflating anew.
        return (ListItemJingxuanQuickBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_jingxuan_quick);
    }
}
