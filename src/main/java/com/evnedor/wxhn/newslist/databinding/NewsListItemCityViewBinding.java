/*
 * Holds the title and summary views of news_list_item_city_view and the CityViewModel bound to
 * them. The static inflate overloads create the layout and binding in one step through
 * ViewDataBinding.inflateInternal. bind attaches a binding to a view already inflated from that
 * layout. The subclass implements setViewModel and copies model values into the two views;
 * getViewModel returns the protected field that setter writes.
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
 * Typed view holder for news_list_item_city_view: the city card: the city and its column.
 */
public abstract class NewsListItemCityViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.TextView summaryView;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.city.CityViewModel viewModel;

    protected NewsListItemCityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleView,
            android.widget.TextView summaryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.summaryView = summaryView;
    }

    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.city.CityViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.city.CityViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemCityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_city_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemCityViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the view stays detached and gets no layout params from one.
        return inflate(inflater, null, false);
    }

    public static NewsListItemCityViewBinding bind(@NonNull View view) {
        // view should be the root of news_list_item_city_view, since that layout id picks the
        // binding class.
        return (NewsListItemCityViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_city_view);
    }
}
