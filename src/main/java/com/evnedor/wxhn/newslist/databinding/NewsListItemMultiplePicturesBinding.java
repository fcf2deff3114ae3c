/*
 * Holds the title view and the three image views of news_list_item_multiple_pictures, together
 * with the MultiplePicturesViewModel bound to them. The inflate overloads create the layout and
 * its binding together through ViewDataBinding.inflateInternal with the default component. bind
 * wraps an already inflated view of that layout. setViewModel is abstract: the subclass stores the
 * model, marks itself dirty and later fills the title and pictures, while getViewModel only
 * returns the protected field.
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
 * Typed view holder for news_list_item_multiple_pictures: a news row with three pictures under its title.
 */
public abstract class NewsListItemMultiplePicturesBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView titleView;

    @NonNull
    public final android.widget.ImageView picOne;

    @NonNull
    public final android.widget.ImageView picTwo;

    @NonNull
    public final android.widget.ImageView picThree;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.multiplepictures.MultiplePicturesViewModel viewModel;

    /**
     * The subclass passes in the views after it maps the layout; the three images arrive in the
     * order one, two, three.
     */
    protected NewsListItemMultiplePicturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.elrotor.mobile.base.widget.VocTextView titleView,
            android.widget.ImageView picOne,
            android.widget.ImageView picTwo,
            android.widget.ImageView picThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.picOne = picOne;
        this.picTwo = picTwo;
        this.picThree = picThree;
    }

    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.multiplepictures.MultiplePicturesViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.multiplepictures.MultiplePicturesViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemMultiplePicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_multiple_pictures, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemMultiplePicturesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root wherever it
        // is needed.
        return inflate(inflater, null, false);
    }

    public static NewsListItemMultiplePicturesBinding bind(@NonNull View view) {
        // The layout id tells the default component which binding to create, so view should be the
        // root of that layout.
        return (NewsListItemMultiplePicturesBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_multiple_pictures);
    }
}
