/*
 * Holds the views of news_list_item_normal and the NewsNormalViewModel bound to them, and gives
 * the static ways to make the binding. Among the fields, picBinding is itself a binding,
 * NewsListItemNormalPicBinding. The rest are plain views: two LinearLayouts, two LiveStateViews,
 * the tag and time text views, readHistoryView and videoIcon. The inflate overloads create the
 * layout and binding together through ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from that layout. setViewModel is abstract, so the subclass stores the model
 * and fills the views; getViewModel only reads the protected field.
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
 * Typed view holder for news_list_item_normal: a news row with its picture: title, tags, live state, time and the picture (pic_binding).
 */
public abstract class NewsListItemNormalBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout alternateLayout;

    @NonNull
    public final android.widget.LinearLayout defaultLayout;

    @NonNull
    public final cn.com.elrotor.mobile.common.views.livestateview.LiveStateView liveStateBottom;

    @NonNull
    public final cn.com.elrotor.mobile.common.views.livestateview.LiveStateView liveStateTop;

    @NonNull
    public final android.widget.TextView normalTag;

    /**
     * This is a child binding rather than a view, so its own views are reached through it and not
     * through this class.
     */
    @NonNull
    public final com.evnedor.wxhn.newslist.databinding.NewsListItemNormalPicBinding picBinding;

    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView readHistoryView;

    @NonNull
    public final android.widget.TextView timeLabel;

    @NonNull
    public final android.widget.TextView timeValue;

    @NonNull
    public final android.widget.TextView topicTag;

    @NonNull
    public final android.widget.ImageView videoIcon;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel viewModel;

    /**
     * The subclass passes the views in this parameter order; each is stored once in a final field
     * and never replaced.
     */
    protected NewsListItemNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout alternateLayout,
            android.widget.LinearLayout defaultLayout,
            cn.com.elrotor.mobile.common.views.livestateview.LiveStateView liveStateBottom,
            cn.com.elrotor.mobile.common.views.livestateview.LiveStateView liveStateTop,
            android.widget.TextView normalTag,
            com.evnedor.wxhn.newslist.databinding.NewsListItemNormalPicBinding picBinding,
            cn.com.elrotor.mobile.base.widget.VocTextView readHistoryView,
            android.widget.TextView timeLabel,
            android.widget.TextView timeValue,
            android.widget.TextView topicTag,
            android.widget.ImageView videoIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alternateLayout = alternateLayout;
        this.defaultLayout = defaultLayout;
        this.liveStateBottom = liveStateBottom;
        this.liveStateTop = liveStateTop;
        this.normalTag = normalTag;
        this.picBinding = picBinding;
        this.readHistoryView = readHistoryView;
        this.timeLabel = timeLabel;
        this.timeValue = timeValue;
        this.topicTag = topicTag;
        this.videoIcon = videoIcon;
    }

    /**
     * Implemented by the subclass; callers set the model here and read it back with getViewModel.
     */
    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_normal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // A null root with attachToRoot false gives a detached view with no parent layout params.
        return inflate(inflater, null, false);
    }

    public static NewsListItemNormalBinding bind(@NonNull View view) {
        // view should be the root of news_list_item_normal, since that layout id selects which
        // binding is returned.
        return (NewsListItemNormalBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_normal);
    }
}
