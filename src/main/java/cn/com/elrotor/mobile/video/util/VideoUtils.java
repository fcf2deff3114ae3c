package cn.com.elrotor.mobile.video.util;

import android.view.View;
import android.view.ViewGroup;

public class VideoUtils {
    /** Takes the view out of its parent, so it can be added to another container. */
    public static void removeViewFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
