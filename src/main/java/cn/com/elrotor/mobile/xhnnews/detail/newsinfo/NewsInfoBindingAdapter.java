package cn.com.elrotor.mobile.xhnnews.detail.newsinfo;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The follow state of a media account in the detail's header and toolbar.
 */
public class NewsInfoBindingAdapter {
    public static void setFollowState(ImageView view, boolean focused) {
        view.setSelected(focused);
    }

    public static void setFocused(LinearLayout view, boolean focused) {
        view.setSelected(focused);
    }
}
