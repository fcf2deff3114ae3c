/*
 * Abstract base for the list_item_jingxuan binding. It holds the title TextView and the items
 * LinearLayout, plus a bindable viewModel. A concrete subclass implements setViewModel to store
 * the model and schedule a rebind. The static inflate and bind methods create or recover the
 * binding for this layout.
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
 * Typed view holder for list_item_jingxuan: the selected-news card: its title over its news.
 */
public abstract class ListItemJingxuanBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.LinearLayout itemsLayout;

    /**
     * Written only through the subclass's setViewModel. getViewModel returns it as-is, which is
     * null until a model has been set.
     */
    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel viewModel;

    /**
     * The view arguments arrive in the order the subclass casts its mapped array: slot 1 becomes
     * titleView and slot 2 becomes itemsLayout.
     */
    protected ListItemJingxuanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleView,
            android.widget.LinearLayout itemsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.itemsLayout = itemsLayout;
    }

    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ListItemJingxuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_jingxuan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemJingxuanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, returning a detached root.
        return inflate(inflater, null, false);
    }

    public static ListItemJingxuanBinding bind(@NonNull View view) {
        return (ListItemJingxuanBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_jingxuan);
    }
}
