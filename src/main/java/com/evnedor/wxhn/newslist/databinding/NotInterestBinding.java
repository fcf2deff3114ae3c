/*
 * Typed base binding for the not_interest layout. Its static factories inflate or bind the view
 * with the default DataBindingComponent and cast the result. NotInterestBindingImpl is the
 * concrete subclass that carries the rebind logic.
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
 * Typed view holder for not_interest: the layout not_interest.
 */
public abstract class NotInterestBinding extends ViewDataBinding {

    protected NotInterestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static NotInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.not_interest, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotInterestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller gets a detached view to
        // add itself.
        return inflate(inflater, null, false);
    }

    public static NotInterestBinding bind(@NonNull View view) {
        // The cast relies on the view having been inflated from not_interest, the layout id passed
        // here.
        return (NotInterestBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.not_interest);
    }
}
