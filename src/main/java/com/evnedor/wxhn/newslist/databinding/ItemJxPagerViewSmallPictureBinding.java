/*
 * Offers a typed binding for item_jx_pager_view_small_picture that declares no view fields or
 * variables. The two inflate methods create a fresh tree together with its binding, and bind wraps
 * an already inflated tree. ItemJxPagerViewSmallPictureBindingImpl tracks the dirty state and
 * performs the no-op binding pass.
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
 * Typed view holder for item_jx_pager_view_small_picture: the layout item_jx_pager_view_small_picture.
 */
public abstract class ItemJxPagerViewSmallPictureBinding extends ViewDataBinding {

    protected ItemJxPagerViewSmallPictureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The base class sizes its observer slots from this count; the shown subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemJxPagerViewSmallPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.item_jx_pager_view_small_picture through the default component, adding
        // the view to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_jx_pager_view_small_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJxPagerViewSmallPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies a null parent and false, so the returned root stays unattached.
        return inflate(inflater, null, false);
    }

    public static ItemJxPagerViewSmallPictureBinding bind(@NonNull View view) {
        // Works only for a view inflated from item_jx_pager_view_small_picture; any other binding
        // type fails the cast.
        return (ItemJxPagerViewSmallPictureBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_jx_pager_view_small_picture);
    }
}
