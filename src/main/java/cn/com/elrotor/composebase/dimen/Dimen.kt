/*
 * Scales sizes drawn for a 320 by 480 reference screen to the physical screen, returning px, dp or
 * sp. Widths scale by physical width over 320 and heights by physical height over 480, are
 * truncated to whole pixels, and are then turned into dp by px2dp.
 */
package cn.com.elrotor.composebase.dimen

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication

/**
 * 在compose中通过适配的小的屏幕宽度来获取dp值
 */
private val screenWidthPx =
    ComposeBaseApplication.application!!.physicalScreenRectPx().width()
/**
 * Both sizes are read once, on first use of this file's values; the application must already be
 * set or the !! throws.
 */
private val screenHeightPx =
    ComposeBaseApplication.application!!.physicalScreenRectPx().height()
/**
 * On a 1080 px wide screen this is 3.375, so 100.scaledWidthPx gives 337.
 */
private val widthScale get() = screenWidthPx.toFloat() / 320
private val heightScale get() = screenHeightPx.toFloat() / 480

@Composable
fun scaledWidthSumSp(sum: Int, fix: Int): TextUnit {
    return with(LocalDensity.current){
        // The scaled sum and the unscaled fix are each turned into dp before adding, then
        // converted to sp with the composition's density.
        val sumDp = ((widthScale * sum).toInt().px2dp + fix.px2dp).dp
        sumDp.toSp()
    }
}

@Composable
fun scaledWidthSp(sum: Int): TextUnit {
    return with(LocalDensity.current){
        val sumDp = (widthScale * sum).toInt().px2dp.dp
        sumDp.toSp()
    }
}

/**
 * 以320定的宽度为基准计算
 */
@get:Composable
val Int.scaledWidthDp get(): Dp {
    return ((widthScale * this).toInt().px2dp).dp
}

@get:Composable
val Int.scaledWidthPx get(): Int {
    return (widthScale * this).toInt()
}
/**
 * 以480定的高度为基准计算
 */
@get:Composable
val Int.scaledHeightDp get(): Dp {
    return ((heightScale * this).toInt().px2dp).dp
}

@get:Composable
val Int.scaledHeightPx get(): Int {
    return (heightScale * this).toInt()
}

@get:Composable
val Int.scaledWidthSp get(): TextUnit {
    return scaledWidthSp(this)
}

@Composable
fun scaledWidthDp(scalePx: Int): Dp {
    return scalePx.scaledWidthDp
}

@Composable
fun scaledWidthPx(scalePx: Int): Int {
    return scalePx.scaledWidthPx
}

@Composable
fun scaledHeightPx(scalePx: Int): Int {
    return scalePx.scaledHeightPx
}
