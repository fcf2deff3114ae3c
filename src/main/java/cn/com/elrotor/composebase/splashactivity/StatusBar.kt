package cn.com.elrotor.composebase.splashactivity

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/**
 * Colours the status and navigation bars; with lightIcons their icons are drawn light (for dark bars).
 */
fun setStatusBar(activity: Activity, @ColorRes color: Int, lightIcons: Boolean) {
    val window = activity.window
    window.statusBarColor = ContextCompat.getColor(activity, color)
    window.navigationBarColor = ContextCompat.getColor(activity, color)
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    controller.isAppearanceLightStatusBars = !lightIcons
    controller.isAppearanceLightNavigationBars = !lightIcons
}
