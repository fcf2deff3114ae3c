/*
 * Holds the two views of fragment_news_category, a Compose host and a proxy for a view stub, plus
 * the ways to create the binding. Inflation goes through the library's inflateInternal with the
 * default binding component, and bind wraps a view tree that is already inflated. The stub is
 * reached through ViewStubProxy rather than the raw ViewStub because a ViewStub leaves the tree
 * once it inflates.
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
 * Typed view holder for fragment_news_category: a channel page: its list (compose_view), or the web page of a web channel (view_stub).
 */
public abstract class FragmentNewsCategoryBinding extends ViewDataBinding {
    /**
     * Host view into which Compose content is placed inside this view hierarchy.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    /**
     * Wraps the stub so code can check whether it has been inflated and reach the inflated view or
     * its binding afterwards.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy viewStub;

    /**
     * The subclass builds the proxy before passing it here, so this constructor receives a
     * wrapper, not the ViewStub itself.
     */
    protected FragmentNewsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.compose.ui.platform.ComposeView composeView,
            androidx.databinding.ViewStubProxy viewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.viewStub = viewStub;
    }

    @NonNull
    public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false only lends layout params; nothing is added to
        // it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    public static FragmentNewsCategoryBinding bind(@NonNull View view) {
        return (FragmentNewsCategoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_news_category);
    }
}
