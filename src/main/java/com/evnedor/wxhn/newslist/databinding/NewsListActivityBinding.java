/*
 * View binding for the news list activity layout: inflate builds the view tree and bind collects
 * its views. The root LinearLayout is exposed both through getRoot and as container, and the
 * FrameLayout child news_list_fragment_id is exposed as newsListFragment.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnedor.wxhn.newslist.R;

public final class NewsListActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout newsListFragment;

    @NonNull
    private final LinearLayout rootLayout;

    private NewsListActivityBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container,
                                    @NonNull FrameLayout newsListFragment) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.newsListFragment = newsListFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NewsListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsListActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout parameters. The view
        // is added by hand when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.news_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsListActivityBinding bind(@NonNull View rootView) {
        // The root itself serves as container, so a root of any other type fails here with
        // ClassCastException.
        LinearLayout container = (LinearLayout) rootView;

        int id = R.id.news_list_fragment_id;
        FrameLayout newsListFragment = ViewBindings.findChildViewById(rootView, id);
        // A layout without the fragment frame is rejected at bind time, with the resource name in
        // the message, instead of failing later at first use.
        if (newsListFragment == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new NewsListActivityBinding((LinearLayout) rootView, container, newsListFragment);
    }
}
