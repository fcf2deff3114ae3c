/*
 * Binds the item_city_news row: one title view plus a bindable view-model variable. The subclass
 * implements setViewModel so that assigning a model schedules a rebind that copies its title into
 * titleView. The inflate overloads go through the library's inflateInternal with the default
 * binding component, and bind wraps a row that is already inflated.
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
 * Typed view holder for item_city_news: a city news row of the city list.
 */
public abstract class ItemCityNewsBinding extends ViewDataBinding {
    /**
     * Filled by the subclass from the view with id title_view; it is set once and never
     * reassigned.
     */
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView titleView;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.hot24newsviews.CityNewsViewModel viewModel;

    protected ItemCityNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.elrotor.mobile.base.widget.VocTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    /**
     * The subclass implements this and also marks the binding dirty; assigning the field directly
     * would skip the rebind.
     */
    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.hot24newsviews.CityNewsViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.hot24newsviews.CityNewsViewModel getViewModel() {
        // Returns the last value passed to setViewModel, or null before any call.
        return viewModel;
    }

    @NonNull
    public static ItemCityNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root; otherwise root, when non-null, only lends layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_city_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCityNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCityNewsBinding bind(@NonNull View view) {
        return (ItemCityNewsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_city_news);
    }
}
