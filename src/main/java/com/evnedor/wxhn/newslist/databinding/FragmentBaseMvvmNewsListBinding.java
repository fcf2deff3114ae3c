/*
 * Gives typed access to the two views of the fragment_base_mvvm_news_list layout and offers three
 * ways to obtain a binding for it. Both inflate overloads end in the library's inflateInternal
 * with the default binding component, while bind wraps a view tree that was inflated elsewhere.
 * The concrete subclass finds the views in the tree and hands them in through the protected
 * constructor.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evnedor.wxhn.newslist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed view holder for fragment_base_mvvm_news_list: the layout fragment_base_mvvm_news_list.
 */
public abstract class FragmentBaseMvvmNewsListBinding extends ViewDataBinding {

    /**
     * Pull-to-refresh container of the layout; it is assigned once at construction and never
     * reassigned.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only the subclass calls this, after it has resolved both views from the inflated tree.
     */
    protected FragmentBaseMvvmNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentBaseMvvmNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; a non-null root also supplies
        // layout params for the layout's top view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_mvvm_news_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBaseMvvmNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the top view's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    public static FragmentBaseMvvmNewsListBinding bind(@NonNull View view) {
        // The cast holds because bind returns the binding registered for this layout id.
        return (FragmentBaseMvvmNewsListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_base_mvvm_news_list);
    }
}
