/*
 * Declares the typed handle for the top picture layout: one image view and the TopPicViewModel it
 * shows, which is set through the abstract setViewModel. inflate and bind build the matching
 * subclass through the data binding library's default component.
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
 * Typed view holder for news_list_item_top_head_view: the picture at the top of a list.
 */
public abstract class NewsListItemTopHeadViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView topPicImage;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.toppic.TopPicViewModel viewModel;

    protected NewsListItemTopHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView topPicImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topPicImage = topPicImage;
    }

    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.toppic.TopPicViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.toppic.TopPicViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemTopHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates news_list_item_top_head_view under root. With attachToRoot true the view is
        // added to root at once; with false, root is used only for layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_top_head_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemTopHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewsListItemTopHeadViewBinding bind(@NonNull View view) {
        // Binds an existing view of this layout instead of inflating a new one.
        return (NewsListItemTopHeadViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_top_head_view);
    }
}
