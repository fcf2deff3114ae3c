package cn.com.elrotor.mobile.common.databinding;

import android.widget.ImageView;

import cn.com.elrotor.mobile.common.utils.CommonTools;

/**
 * The bindings' shared view setters.
 */
public final class CommonBindingAdapters {
    private CommonBindingAdapters() {
    }

    /** Shows the picture at url in view. */
    public static void loadImage(ImageView view, String url) {
        CommonTools.loadImage(view.getContext(), url, view);
    }
}
