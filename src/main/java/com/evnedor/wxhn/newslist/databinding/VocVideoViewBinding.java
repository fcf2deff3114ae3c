/*
 * Typed base binding for voc_video_view. It offers inflate overloads and a bind method, all using
 * the default DataBindingComponent. The concrete binding is VocVideoViewBindingImpl.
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
 * Typed view holder for voc_video_view: the layout voc_video_view.
 */
public abstract class VocVideoViewBinding extends ViewDataBinding {

    protected VocVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static VocVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.voc_video_view and returns the binding attached to
        // that view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.voc_video_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VocVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflate(inflater, null, false): there is no parent, and the view
        // stays unattached.
        return inflate(inflater, null, false);
    }

    public static VocVideoViewBinding bind(@NonNull View view) {
        // Binds an existing view. The cast expects the view to come from voc_video_view.
        return (VocVideoViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.voc_video_view);
    }
}
