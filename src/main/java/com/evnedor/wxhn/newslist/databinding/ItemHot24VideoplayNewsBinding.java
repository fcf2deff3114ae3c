/*
 * Wraps the item_hot24_videoplay_news layout in a typed binding that declares no view fields or
 * variables. The inflate overloads create a new tree and its binding, and bind attaches to a tree
 * inflated earlier. ItemHot24VideoplayNewsBindingImpl holds the dirty state and the rebind
 * behaviour.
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
 * Typed view holder for item_hot24_videoplay_news: the layout item_hot24_videoplay_news.
 */
public abstract class ItemHot24VideoplayNewsBinding extends ViewDataBinding {

    protected ItemHot24VideoplayNewsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The base class uses this count to size its observer slots; the shown subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemHot24VideoplayNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component to inflate R.layout.item_hot24_videoplay_news, adding the
        // result to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_hot24_videoplay_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHot24VideoplayNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root is left unattached.
        return inflate(inflater, null, false);
    }

    public static ItemHot24VideoplayNewsBinding bind(@NonNull View view) {
        // Expects a view from item_hot24_videoplay_news; a binding of another type makes this cast
        // fail.
        return (ItemHot24VideoplayNewsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_hot24_videoplay_news);
    }
}
