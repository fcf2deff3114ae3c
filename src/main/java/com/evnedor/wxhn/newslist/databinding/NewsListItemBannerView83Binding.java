/*
 * View binding for the news_list_item_banner_view83 layout, whose root is a LinearLayout rather
 * than a FrameLayout. bind locates the banner image, the indicator layout and the UltraViewPager
 * by id and exposes the root as container. A missing child stops binding with an exception naming
 * its id, and inflate builds the tree before calling bind.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnedor.wxhn.newslist.R;
import com.tmall.ultraviewpager.UltraViewPager;

public final class NewsListItemBannerView83Binding implements ViewBinding {
    /**
     * The LinearLayout root, also handed out as container.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final UltraViewPager ultraViewPager;

    private NewsListItemBannerView83Binding(@NonNull LinearLayout rootView,
                                            @NonNull ImageView bannerImage, @NonNull LinearLayout container,
                                            @NonNull LinearLayout indicatorLayout, @NonNull UltraViewPager ultraViewPager) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.container = container;
        this.indicatorLayout = indicatorLayout;
        this.ultraViewPager = ultraViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsListItemBannerView83Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsListItemBannerView83Binding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.news_list_item_banner_view83, parent, false);
        // Added to the parent only after inflation, so passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsListItemBannerView83Binding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, which after a break is the missing one.
        int id;
        // A failed lookup leaves the block through break and reaches the throw; the return is
        // reached only when every child exists.
        missingId: {
            id = R.id.banner_null;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            // The root serves as container and must be a LinearLayout, or the cast throws
            // ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.indicator_ll;
            LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = R.id.ultra_viewpager;
            UltraViewPager ultraViewPager = ViewBindings.findChildViewById(rootView, id);
            if (ultraViewPager == null) {
                break missingId;
            }

            return new NewsListItemBannerView83Binding((LinearLayout) rootView, bannerImage, container,
                    indicatorLayout, ultraViewPager);
        }
        // The resource name of the failing id is put into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
