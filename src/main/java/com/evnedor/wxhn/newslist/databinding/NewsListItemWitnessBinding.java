/*
 * Declares the typed handle for a witness row: a title text view, a picture view, and the
 * WitnessViewModel they show. The views are fixed at construction, and the model is set through
 * the abstract setViewModel and read back with getViewModel. inflate and bind build the concrete
 * binding for news_list_item_witness through the data binding library with its default component.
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
 * Typed view holder for news_list_item_witness: a witness (user video) row: its title over its picture.
 */
public abstract class NewsListItemWitnessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.ImageView picView;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.witnessview.WitnessViewModel viewModel;

    protected NewsListItemWitnessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleView,
            android.widget.ImageView picView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.picView = picView;
    }

    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.witnessview.WitnessViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.witnessview.WitnessViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemWitnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_witness, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemWitnessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller adds the root view to a container.
        return inflate(inflater, null, false);
    }

    public static NewsListItemWitnessBinding bind(@NonNull View view) {
        // Binds a view already inflated from news_list_item_witness.
        return (NewsListItemWitnessBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_witness);
    }
}
