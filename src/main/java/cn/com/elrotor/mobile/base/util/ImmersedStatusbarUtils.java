package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * 沉浸式状态栏
 */
public class ImmersedStatusbarUtils {

    /**
     * Lets the content draw behind a transparent status bar; darkIcons draws its icons dark (for
     * light content).
     */
    public static void initAfterSetContentView(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(darkIcons);
    }

    /**
     * As initAfterSetContentView; unless drawUnder, topView (the screen's top bar or root) is padded
     * by the status bar's height so that it starts below the bar.
     */
    public static void initAfterSetContentViewForActivity(Activity activity, boolean darkIcons, boolean drawUnder,
                                                          View topView) {
        initAfterSetContentView(activity, darkIcons);
        if (!drawUnder && topView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + height,
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    /**
     * For a fragment's screen: as initAfterSetContentViewForActivity, topView (the fragment's top
     * bar) starts below the status bar.
     */
    public static void initAfterSetContentViewForFragment(Activity activity, View topView) {
        initAfterSetContentViewForActivity(activity, true, false, topView);
    }

    /**
     * For a page shown again (a pager's page): the status bar's icons dark or light; with
     * drawUnder the content draws behind the bar. A null activity (a page not attached) is left.
     */
    public static void init(Activity activity, boolean darkIcons, boolean drawUnder, boolean isFullScreen) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, !drawUnder && !isFullScreen);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(darkIcons);
    }
}
