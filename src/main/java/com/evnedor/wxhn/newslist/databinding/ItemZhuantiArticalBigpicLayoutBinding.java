/*
 * Declares the typed binding for item_zhuanti_artical_bigpic_layout, which has no child view
 * fields or variables. Callers inflate the layout with its binding through one of the two inflate
 * methods, or wrap an already inflated view with bind. The layout id passed to the library selects
 * the concrete class.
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
 * Typed view holder for item_zhuanti_artical_bigpic_layout: the layout item_zhuanti_artical_bigpic_layout.
 */
public abstract class ItemZhuantiArticalBigpicLayoutBinding extends ViewDataBinding {

    protected ItemZhuantiArticalBigpicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemZhuantiArticalBigpicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_zhuanti_artical_bigpic_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemZhuantiArticalBigpicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and without attaching; the caller adds the
        // returned root itself.
        return inflate(inflater, null, false);
    }

    public static ItemZhuantiArticalBigpicLayoutBinding bind(@NonNull View view) {
        return (ItemZhuantiArticalBigpicLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_zhuanti_artical_bigpic_layout);
    }
}
