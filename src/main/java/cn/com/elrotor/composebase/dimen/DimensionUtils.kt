/*
 * Converts between px and dp with the system display density and reports the screen size in px or
 * dp. The display metrics are fetched lazily on first use and then reused. physicalScreenRectPx
 * reads the default display's real metrics on API 17 and up, and otherwise falls back to
 * screenRectPx.
 */
package cn.com.elrotor.composebase.dimen

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

private val displayMetricsLazy = lazy { Resources.getSystem().displayMetrics }

private val displayMetrics by displayMetricsLazy

/**
 * Gives a Float with no rounding, so 100 px at density 3 is 33.333.
 */
val Number.px2dp
    get() = toFloat() / displayMetrics.density

/**
 * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, giving 28.
 */
val Number.dp2px
    get() = (toFloat() * displayMetrics.density).roundToInt()

/**
 * A new Rect is built on each read, with its left and top at 0.
 */
val screenRectPx
    get() = Rect().apply {
        right = displayMetrics.widthPixels
        bottom = displayMetrics.heightPixels
    }

/**
 * Reads screenRectPx twice, so two Rects are built per access.
 */
val screenRectDp
    get() = RectF().apply {
        right = screenRectPx.right.px2dp
        bottom = screenRectPx.bottom.px2dp
    }

/**
 * 物理屏幕尺寸（px）
 */
fun Context.physicalScreenRectPx(): Rect {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        with(
            (applicationContext
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
        ) {
            DisplayMetrics().run {
                getRealMetrics(this)
                Rect(
                    0, 0,
                    widthPixels, heightPixels
                )
            }
        }
    } else {
        return screenRectPx
    }
}

fun Context.physicalScreenRectDp(): RectF {
    return physicalScreenRectPx().let {
        RectF(
            0f, 0f,
            it.right.px2dp, it.bottom.px2dp
        )
    }
}

/**
 * A length in dp as pixels of this screen.
 */
fun dpToPx(dp: Dp): Int = (dp.value * displayMetrics.density).toInt()
