package cn.com.elrotor.mobile.common.utils;

import android.graphics.Rect;
import android.view.View;

public class ViewPagerUtil {
    /**
     * True when the view is on the page its pagers show now: shown, and some of it inside the
     * window (a view on another page of a ViewPager lies outside it).
     */
    public static boolean isInCurrentPage(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
