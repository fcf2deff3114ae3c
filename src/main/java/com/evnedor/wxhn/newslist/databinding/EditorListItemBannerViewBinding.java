/*
 * Ways to get the binding of editor_list_item_banner_view: inflate it fresh, with or without a
 * parent, or bind a view already inflated from it. ViewDataBinding makes the binding in each case,
 * using the default DataBindingComponent.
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
 * Typed view holder for editor_list_item_banner_view: the layout editor_list_item_banner_view.
 */
public abstract class EditorListItemBannerViewBinding extends ViewDataBinding {

    /**
     * Hands the count of observable local fields to the base class.
     */
    protected EditorListItemBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static EditorListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding, adding the view to root only if
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.editor_list_item_banner_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditorListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless and unattached, so the root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    public static EditorListItemBannerViewBinding bind(@NonNull View view) {
        // Wraps an already inflated root of this layout and casts the base result to this type.
        return (EditorListItemBannerViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.editor_list_item_banner_view);
    }
}
