/*
 * Declares the binding for the item_re_wen row: it exposes the title and time views as fields and
 * holds one bindable variable, a ReWenViewModel. Callers inflate or bind through the static
 * factories, then call setViewModel. The subclass copies the model's text into the two views on
 * the next bind pass.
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
 * Typed view holder for item_re_wen: a pushed news row: its title and time.
 */
public abstract class ItemReWenBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView titleView;

    @NonNull
    public final android.widget.TextView timeView;

    /**
     * Null until setViewModel is called; getViewModel returns it without triggering a bind.
     */
    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.rewen.ReWenViewModel viewModel;

    protected ItemReWenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.elrotor.mobile.base.widget.VocTextView titleView,
            android.widget.TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.timeView = timeView;
    }

    /**
     * The subclass stores the model, sets its dirty bit and schedules a rebind; a null model
     * blanks both texts on the next pass.
     */
    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.rewen.ReWenViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.rewen.ReWenViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemReWenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the concrete subclass picked by layout id, with titleView and timeView already
        // resolved.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_re_wen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReWenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemReWenBinding bind(@NonNull View view) {
        return (ItemReWenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_re_wen);
    }
}
