/*
 * Abstract base for the news_list_item_big_picture binding. It exposes the title, picture and time
 * views plus a bindable BigPictureViewModel. A concrete subclass supplies the three views in
 * constructor order and implements setViewModel. The static methods inflate the layout or bind an
 * existing view, resolving the subclass by layout id.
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
 * Typed view holder for news_list_item_big_picture: a news row with a big picture under its title.
 */
public abstract class NewsListItemBigPictureBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView titleView;

    @NonNull
    public final android.widget.ImageView picView;

    @NonNull
    public final android.widget.TextView timeText;

    /**
     * Assigned only by the subclass's setViewModel. getViewModel returns it unchanged, including
     * null before any model is set.
     */
    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.bigpicture.BigPictureViewModel viewModel;

    /**
     * The views are passed as titleView, picView and timeText in that order, matching slots 1, 2
     * and 3 of the subclass's mapped array.
     */
    protected NewsListItemBigPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.elrotor.mobile.base.widget.VocTextView titleView,
            android.widget.ImageView picView,
            android.widget.TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.picView = picView;
        this.timeText = timeText;
    }

    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.bigpicture.BigPictureViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.bigpicture.BigPictureViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_big_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and attachToRoot false give a detached root for the caller to place.
        return inflate(inflater, null, false);
    }

    public static NewsListItemBigPictureBinding bind(@NonNull View view) {
        return (NewsListItemBigPictureBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_big_picture);
    }
}
