/*
 * Wraps the item_editor_banner_layout layout as a binding without view fields or variables. Its
 * inflate overloads use the library's inflateInternal with the default binding component, and bind
 * attaches to a view of this layout that was inflated elsewhere.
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
 * Typed view holder for item_editor_banner_layout: the layout item_editor_banner_layout.
 */
public abstract class ItemEditorBannerLayoutBinding extends ViewDataBinding {

    /**
     * The subclass supplies zero local fields here.
     */
    protected ItemEditorBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemEditorBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_editor_banner_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditorBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    public static ItemEditorBannerLayoutBinding bind(@NonNull View view) {
        // The cast matches because this layout id maps to this binding type.
        return (ItemEditorBannerLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_editor_banner_layout);
    }
}
