package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.graphics.Color;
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
}
