/*
 * Declares the typed binding for item_zhuanti_article_card_layout, which exposes no child views
 * and declares no variables. inflate creates the layout and its binding in one step, with or
 * without a parent, and bind wraps a view already inflated from this layout. All of them use the
 * default binding component.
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
 * Typed view holder for item_zhuanti_article_card_layout: the layout item_zhuanti_article_card_layout.
 */
public abstract class ItemZhuantiArticleCardLayoutBinding extends ViewDataBinding {

    protected ItemZhuantiArticleCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemZhuantiArticleCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_zhuanti_article_card_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemZhuantiArticleCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemZhuantiArticleCardLayoutBinding bind(@NonNull View view) {
        // The view must have been inflated from item_zhuanti_article_card_layout; the returned
        // binding is cast to this type.
        return (ItemZhuantiArticleCardLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_zhuanti_article_card_layout);
    }
}
