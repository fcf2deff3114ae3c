/*
 * Holds the picture view of a row's included picture layout: bind finds pic_view under the given
 * root, and getRoot returns that root.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evnedor.wxhn.newslist.R;

/**
 * Typed view holder for news_list_item_normal_pic, the picture of a news row (included by
 * news_list_item_normal as pic_binding).
 */
public final class NewsListItemNormalPicBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView picView;

    private NewsListItemNormalPicBinding(@NonNull View rootView, @NonNull ImageView picView) {
        this.rootView = rootView;
        this.picView = picView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsListItemNormalPicBinding bind(@NonNull View rootView) {
        // The lookup is done only once, here; picView keeps whatever findViewById returned.
        return new NewsListItemNormalPicBinding(rootView, rootView.findViewById(R.id.pic_view));
    }
}
