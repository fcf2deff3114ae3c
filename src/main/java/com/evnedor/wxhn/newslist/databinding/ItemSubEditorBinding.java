/*
 * Declares the typed binding for item_sub_editor, a layout with no exposed child views or
 * variables. Callers get it either by inflating the layout through one of the two inflate methods
 * or by wrapping an existing view with bind, all through the default binding component.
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
 * Typed view holder for item_sub_editor: the layout item_sub_editor.
 */
public abstract class ItemSubEditorBinding extends ViewDataBinding {

    protected ItemSubEditorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemSubEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_sub_editor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSubEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSubEditorBinding bind(@NonNull View view) {
        // The view must come from item_sub_editor; the result is cast to this type.
        return (ItemSubEditorBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_sub_editor);
    }
}
