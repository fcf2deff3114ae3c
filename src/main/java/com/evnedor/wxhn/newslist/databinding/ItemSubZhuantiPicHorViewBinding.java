/*
 * Declares the typed binding for the item_sub_zhuanti_pic_hor_view layout, which names no child
 * views and holds no variables. inflate builds the view tree and its binding together, and bind
 * attaches to a view already inflated from that layout. Both rely on the default binding component
 * to pick the concrete class.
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
 * Typed view holder for item_sub_zhuanti_pic_hor_view: the layout item_sub_zhuanti_pic_hor_view.
 */
public abstract class ItemSubZhuantiPicHorViewBinding extends ViewDataBinding {

    protected ItemSubZhuantiPicHorViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemSubZhuantiPicHorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given but attachToRoot is false, root only provides layout params for the
        // new view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_sub_zhuanti_pic_hor_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSubZhuantiPicHorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSubZhuantiPicHorViewBinding bind(@NonNull View view) {
        return (ItemSubZhuantiPicHorViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_sub_zhuanti_pic_hor_view);
    }
}
