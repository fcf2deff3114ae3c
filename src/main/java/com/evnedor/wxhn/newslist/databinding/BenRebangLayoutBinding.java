/*
 * Ways to get the binding of ben_rebang_layout: inflate it fresh, with or without a parent, or
 * bind an already inflated view. Each path asks ViewDataBinding for the binding through the
 * default DataBindingComponent.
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
 * Typed view holder for ben_rebang_layout: the layout ben_rebang_layout.
 */
public abstract class BenRebangLayoutBinding extends ViewDataBinding {

    /**
     * Passes the number of observable local fields to ViewDataBinding.
     */
    protected BenRebangLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BenRebangLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The new view joins root only when attachToRoot is true, though root still sizes its
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ben_rebang_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BenRebangLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static BenRebangLayoutBinding bind(@NonNull View view) {
        // Binds a view already inflated from ben_rebang_layout and casts the base result to this
        // type.
        return (BenRebangLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ben_rebang_layout);
    }
}
