/*
 * Ways to get the binding of activity_read_history: inflate it fresh, with or without a parent, or
 * bind a view already inflated from it. Each goes through ViewDataBinding with the default
 * DataBindingComponent, which makes the concrete binding.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evnedor.wxhn.newslist.R;

/**
 * Typed view holder for activity_read_history: the layout activity_read_history.
 */
public abstract class ActivityReadHistoryBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable local fields the base class tracks for this
     * binding.
     */
    protected ActivityReadHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root still supplies layout params but the new view is not added
        // to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_read_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root's own layout_ attributes have nothing to build params
        // against.
        return inflate(inflater, null, false);
    }

    public static ActivityReadHistoryBinding bind(@NonNull View view) {
        // view must be the root of an inflated activity_read_history, and the result is cast to
        // this type.
        return (ActivityReadHistoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_read_history);
    }
}
