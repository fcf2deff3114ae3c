/*
 * Scales each banner page by its distance from the centre, down to a floor of MIN_SCALE.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * The banner's pages beside the current one shrink a little.
 */
public class XYUltraScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Example: position 0 gives 1, position 0.5 gives 0.925, and position 1 or beyond stays at
        // 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
