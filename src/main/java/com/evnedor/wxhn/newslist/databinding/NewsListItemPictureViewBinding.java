/*
 * Declares the typed handle for the gallery row layout: its title and picture views, and the
 * PictureViewModel it shows. The views are fixed at construction. The model is set through
 * setViewModel, which a subclass implements to schedule a rebind. The static inflate and bind
 * methods go through the data binding library with its default component, which supplies the
 * concrete subclass for this layout.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evnedor.wxhn.newslist.R;

/**
 * Typed view holder for news_list_item_picture_view: a gallery row: its title over its picture.
 */
public abstract class NewsListItemPictureViewBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView titleView;

    @NonNull
    public final android.widget.ImageView picView;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel viewModel;

    protected NewsListItemPictureViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.elrotor.mobile.base.widget.VocTextView titleView,
            android.widget.ImageView picView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.picView = picView;
    }

    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemPictureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_picture_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, no parent layout params are applied, and the caller adds
        // the root view itself.
        return inflate(inflater, null, false);
    }

    public static NewsListItemPictureViewBinding bind(@NonNull View view) {
        // Builds the binding for a view already inflated from news_list_item_picture_view, using
        // the default component.
        return (NewsListItemPictureViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_picture_view);
    }
}
