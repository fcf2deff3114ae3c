/*
 * Offers the item_duan_shi_pin_view layout as a binding with no view fields and no variables.
 * Inflation runs through the library's inflateInternal with the default binding component, and
 * bind attaches to an existing view of this layout.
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
 * Typed view holder for item_duan_shi_pin_view: the layout item_duan_shi_pin_view.
 */
public abstract class ItemDuanShiPinViewBinding extends ViewDataBinding {

    /**
     * Only the subclass calls this, passing zero local fields.
     */
    protected ItemDuanShiPinViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemDuanShiPinViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; a non-null root otherwise only supplies layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_duan_shi_pin_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDuanShiPinViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDuanShiPinViewBinding bind(@NonNull View view) {
        return (ItemDuanShiPinViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_duan_shi_pin_view);
    }
}
