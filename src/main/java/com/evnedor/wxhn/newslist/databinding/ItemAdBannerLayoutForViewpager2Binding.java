/*
 * Wraps the item_ad_banner_layout_for_viewpager2 layout as a binding with no view fields and no
 * variables. Its inflate overloads use the library's inflateInternal with the default binding
 * component, while bind instead attaches to an existing view of this layout.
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
 * Typed view holder for item_ad_banner_layout_for_viewpager2: the layout item_ad_banner_layout_for_viewpager2.
 */
public abstract class ItemAdBannerLayoutForViewpager2Binding extends ViewDataBinding {

    /**
     * Only the subclass calls this, and it passes zero local fields.
     */
    protected ItemAdBannerLayoutForViewpager2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemAdBannerLayoutForViewpager2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_banner_layout_for_viewpager2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdBannerLayoutForViewpager2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    public static ItemAdBannerLayoutForViewpager2Binding bind(@NonNull View view) {
        // The cast matches because this layout id maps to this binding type.
        return (ItemAdBannerLayoutForViewpager2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ad_banner_layout_for_viewpager2);
    }
}
