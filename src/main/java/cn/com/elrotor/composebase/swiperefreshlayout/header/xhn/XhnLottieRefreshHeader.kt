/*
 * Draws a pull-to-refresh header driven by a SwipeRefreshState: an 85-scaled-dp background with a
 * centred layer on top. The background is a remote image when a URL is set, or an empty
 * placeholder otherwise. The top layer is either a white panel reporting how many items refreshed,
 * or a Lottie animation. The animation frame follows the drag distance while the user swipes, and
 * loops on its own while state.refreshing is true.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.xhn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.R
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthPx
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import cn.com.elrotor.composebase.swiperefreshlayout.RefreshHeaderState
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieRefreshHeader(
    state: SwipeRefreshState,
    refreshBackgroundUrl: MutableState<String>
) {
    // The same 52-unit size is needed in two forms: dp to size the animation, and px to compare
    // against state.offset in the progress lambda.
    val alignSize = scaledWidthDp(52)
    val alignSizePx = scaledWidthPx(52)
    // 播放状态，true表示播放中
    var isPlaying by remember { mutableStateOf(false) }

    /**
     * 刷新过程中循环播放。
     */
    isPlaying = state.refreshing

    // The composition loads asynchronously and is null until ready, so LottieAnimation draws
    // nothing during the first frames.
    val composition by
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.xhn_refresh_header))

    // With restartOnPlay false, resuming playback continues from the current frame instead of
    // jumping to the start. IterateForever keeps looping for as long as isPlaying stays true.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying,
        restartOnPlay = false,
        iterations = LottieConstants.IterateForever
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // An empty URL falls back to an empty Column of the same 85 height, so the header keeps
        // its size either way.
        if (refreshBackgroundUrl.value.isNotEmpty()) {
            AsyncImage(
                model = refreshBackgroundUrl.value,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scaledWidthDp(85))
            )
        } else {
            Column(
                modifier = Modifier
                    .height(scaledWidthDp(85))
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
            }
        }
        // The result panel appears only when both conditions hold. A count of zero falls through
        // to the animation even in ShowRefreshResult.
        if (state.headerState == RefreshHeaderState.ShowRefreshResult && state.refreshCount.invoke() > 0) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scaledWidthDp(85))
                    .background(color = Color.White),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The fixed 33-high spacer pushes the text below the vertical centre of the
                    // panel.
                    Spacer(
                        modifier = Modifier
                            .height(scaledWidthDp(33))
                            .width(scaledWidthDp(10))
                    )
                    // The count is passed through toInt before being placed into the message.
                    Text(
                        text = "智能推荐为您更新${state.refreshCount.invoke().toInt()}条新闻",
                        modifier = Modifier.wrapContentSize(),
                        color = Color.Black,
                        fontSize = scaledWidthSp(14)
                    )
                }

            }
        } else {
            LottieAnimation(
                composition = composition,
                progress = {
                    if (state.swiping) {
                        // The first 52 scaled px of drag show frame 0. Beyond that, progress
                        // scales linearly up to maxDrag. For example, with alignSizePx 52 and
                        // maxDrag 152, an offset of 102 gives (102−52)/100 = 0.5.
                        if (state.offset < alignSizePx) {
                            0f
                        } else {
                            (state.offset - alignSizePx) / (state.maxDrag - alignSizePx)
                        }
                    } else {
                        // Once the finger is released, the frame comes from the looping animated
                        // progress instead of the drag offset.
                        progress
                    }
                },
                modifier = Modifier.size(alignSize)
            )

        }
    }

}
