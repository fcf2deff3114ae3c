/*
 * Abstract data-binding base for the ad list item: it holds the adImage view and the AdViewModel,
 * while a subclass implements setViewModel and the binding work. Every inflate and bind overload
 * ends in the data binding library with the news_list_item_ad layout. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.home.views.ad.AdViewModel;

public abstract class NewsListItemAdBinding extends ViewDataBinding {
    /**
     * Received from the subclass constructor and fixed for the life of the binding.
     */
    @NonNull
    public final ImageView adImage;

    /**
     * Written by the subclass's setViewModel; getViewModel returns whatever was last set, possibly
     * null.
     */
    @Bindable
    protected AdViewModel viewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the ad subclass
     * passes 0.
     */
    protected NewsListItemAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView adImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adImage = adImage;
    }

    public abstract void setViewModel(@Nullable AdViewModel viewModel);

    @Nullable
    public AdViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemAdBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewsListItemAdBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through to the library, which decides attachment and
        // returns the binding for this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_ad, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NewsListItemAdBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_ad, null, false, component);
    }

    public static NewsListItemAdBinding bind(@NonNull View componentView) {
        return bindWithComponent(componentView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewsListItemAdBinding bindWithComponent(@NonNull View componentView,
                                                          @Nullable Object component) {
        // The cast assumes the view was inflated from news_list_item_ad, since the library picks
        // the binding class by layout id.
        return (NewsListItemAdBinding)ViewDataBinding.bind(component, componentView, R.layout.news_list_item_ad);
    }
}
