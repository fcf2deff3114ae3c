/*
 * Chooses what to draw for a list-style screen from the status held by a MvvmBaseComposableModel:
 * a placeholder while loading, an error or empty page with buttons, or the caller's own content.
 * Tips reads the model's viewStatus, errorMessage and refresh(). The caller supplies the content
 * lambda and a callback for the network-settings button. The loading, refresh-error and empty
 * states replace the content entirely. SHOW_CONTENT, LOAD_MORE_FAILED and NO_MORE_DATA all draw
 * the content through showAfterDelay, and the last two also show a long toast; any status without
 * a branch draws nothing.
 */
package cn.com.elrotor.composebase.tips

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.R
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.splashactivity.utils.showAfterDelay

/**
 * 根据[MvvmBaseComposableModel.viewStatus]显示不同的空布局
 */
@Composable
fun Tips(
    item: MvvmBaseComposableModel<*>,
    usingSkeletonLoadingView: Boolean = false,
    reverseLayout: Boolean = false,
    startNoNetworkActivity: () -> Unit,
    content: @Composable () -> Unit
) {
    // The status is read while composing, so the branch shown follows the value it holds on each
    // recomposition of Tips. Moving to another branch removes the previous branch's UI and its
    // effects from composition.
    when (item.viewStatus.value) {
        ViewStatus.LOADING -> {
            // The flag only matters while the status is LOADING. It chooses between a static grey
            // skeleton that mimics the list layout and a centred column that holds an animation.
            if (usingSkeletonLoadingView) {
                //加载中-骨架屏
                Log.d("ske", "isUsingSkeltonLoadingView = $usingSkeletonLoadingView")
                // The skeleton is one banner block on top followed by ten fake list rows, all
                // painted in the same light grey.
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // requiredHeight ignores the parent's constraints, so the banner block is
                    // always scaledWidthDp(180) high even when less space is offered.
                    Spacer(
                        //占位广告条
                        Modifier
                            .requiredHeight(scaledWidthDp(180))
                            .fillMaxWidth()
                            .background(
                                Color(0xFFF2F2F2)
                            )
                    )
                    // Ten rows of scaledWidthDp(100) each, under the 180 banner, add up to 1180 in
                    // the same units. The column does not scroll, so rows that fall below its
                    // bottom edge cannot be brought into view.
                    repeat(10) {
                        //列表项-占位图标+多个标题
                        Row(
                            Modifier
                                .requiredHeight(scaledWidthDp(100))
                                .fillMaxWidth()
                                .padding(horizontal = scaledWidthDp(13), vertical = 0.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // weight(1f) gives the text area whatever width is left after the
                            // row's 13-unit side padding and the fixed 10 + 96 on the right. Its
                            // 73 height is shared out as title 16, gap 5, half-width title 16 and
                            // gap 21. That uses 58 and leaves 15 for the bottom row of 12-high
                            // bars.
                            Column(
                                Modifier
                                    .requiredHeight(scaledWidthDp(73))
                                    .weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // First title bar, spanning the full width of the text area.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .requiredHeight(scaledWidthDp(16))
                                        .background(
                                            Color(0xFFF2F2F2)
                                        )
                                )
                                // The gap has no background, so it only adds 5 of spacing between
                                // the two title bars.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .requiredHeight(scaledWidthDp(5))
                                )
                                // fillMaxWidth(.5f) makes the second title bar half as wide as the
                                // first, like the short last line of a wrapped title.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth(.5f)
                                        .requiredHeight(scaledWidthDp(16))
                                        .background(
                                            Color(0xFFF2F2F2)
                                        )
                                )
                                // The larger 21 gap pushes the row of small bars toward the bottom
                                // of the 73-high block.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .requiredHeight(scaledWidthDp(21))
                                )
                                // fillMaxSize here can only take the 15 left in the 73-high
                                // column. CenterVertically centres the 12-high bars in that space,
                                // leaving about 1.5 above and below.
                                Row(
                                    Modifier.fillMaxSize(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Three grey bars, 40, 20 and 30 wide, are separated by clear
                                    // 5-wide gaps and look like small labels under a title.
                                    Spacer(
                                        modifier = Modifier
                                            .requiredWidth(scaledWidthDp(40))
                                            .requiredHeight(scaledWidthDp(12))
                                            .background(
                                                Color(0xFFF2F2F2)
                                            )
                                    )
                                    Spacer(
                                        modifier = Modifier
                                            .requiredWidth(scaledWidthDp(5))
                                            .requiredHeight(scaledWidthDp(12))
                                    )
                                    Spacer(
                                        modifier = Modifier
                                            .requiredWidth(scaledWidthDp(20))
                                            .requiredHeight(scaledWidthDp(12))
                                            .background(
                                                Color(0xFFF2F2F2)
                                            )
                                    )
                                    Spacer(
                                        modifier = Modifier
                                            .requiredWidth(scaledWidthDp(5))
                                            .requiredHeight(scaledWidthDp(12))
                                    )
                                    Spacer(
                                        modifier = Modifier
                                            .requiredWidth(scaledWidthDp(30))
                                            .requiredHeight(scaledWidthDp(12))
                                            .background(
                                                Color(0xFFF2F2F2)
                                            )
                                    )
                                }
                            }
                            // Clear 10-wide gap between the text area and the picture block. It
                            // has the same 73 height, so the row's vertical centring treats both
                            // alike.
                            Spacer(
                                Modifier
                                    .requiredWidth(scaledWidthDp(10))
                                    .requiredHeight(scaledWidthDp(73))
                            )
                            // The grey picture block on the right is a fixed 96 by 73, so it never
                            // shrinks; width changes are taken up by the weighted text area
                            // instead.
                            Spacer(
                                Modifier
                                    .requiredWidth(scaledWidthDp(96))
                                    .requiredHeight(scaledWidthDp(73))
                                    .background(
                                        Color(0xFFF2F2F2)
                                    )
                            )
                        }
                    }
                }
            } else {
                //加载中
                Column(
                    Modifier.requiredWidth(scaledWidthDp(180)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally // 子项水平居中
                ) {
                    // When sIsXinhunan is false nothing is placed in this column, so the loading
                    // state shows no visible content.
                    if (ComposeBaseApplication.sIsXinhunan) {
                        // The composition is loaded from the app's assets, and its image assets
                        // are resolved from the "images" folder.
                        val composition by rememberLottieComposition(
                            spec = LottieCompositionSpec.Asset("xhn_loading.json"),
                            imageAssetsFolder = "images"
                        )

                        // IterateForever keeps the progress looping for as long as this branch
                        // stays composed. Leaving LOADING removes the branch and stops the
                        // animation.
                        val progress by animateLottieCompositionAsState(
                            composition,
                            iterations = LottieConstants.IterateForever,
                        )

                        // Draws the frame that matches the current progress and recomposes as the
                        // progress advances.
                        LottieAnimation(
                            composition,
                            progress,
                        )
                    }
                }
            }
        }

        // Shown when a refresh fails: a full-size lazy list holding one item with a picture and
        // two buttons. nestedScroll with the interop connection lets this Compose list pass scroll
        // deltas to an enclosing View-based scrolling parent.
        ViewStatus.REFRESH_ERROR -> {
            //刷新失败
            LazyColumn(
                Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .fillMaxSize(),
                verticalArrangement = if (reverseLayout) Arrangement.Bottom else Arrangement.Top,// 对于LazyColumn控制Item是自顶向下还是自底向上
                horizontalAlignment = Alignment.CenterHorizontally // 子项水平居中
            ) {
                // reverseLayout here only switches the arrangement, so when the item is shorter
                // than the list it sits at the bottom instead of the top. Item order is not
                // reversed.
                item {
                    // FillBounds stretches the picture to exactly the 210 by 210 box, whatever its
                    // own aspect ratio.
                    Image(
                        painterResource(id = R.mipmap.tips_no_network),
                        contentDescription = "",
                        modifier = Modifier
                            .height(scaledWidthDp(210))
                            .width(scaledWidthDp(210)),
                        contentScale = ContentScale.FillBounds,
                    )

                    // Retry hands control back to the model's refresh(). Whatever status the model
                    // sets next picks the branch on the following recomposition.
                    Button(
                        onClick = { item.refresh() },
                        modifier = Modifier
                            .requiredWidth(scaledWidthDp(90))
                            .requiredHeight(scaledWidthDp(30)),
                        shape = RoundedCornerShape(scaledWidthDp(23)),
                        border = BorderStroke(scaledWidthDp(1), Color.Red),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.White,
                            contentColor = Color.Red
                        )
                    ) {
                        Text(text = "刷 新")
                    }
                    // Square spacer that puts 10 units between the two buttons.
                    Spacer(Modifier.requiredHeight(scaledWidthDp(10)).requiredWidth(scaledWidthDp(10)))
                    // The network-settings action is not handled here; it only calls the caller's
                    // startNoNetworkActivity.
                    Button(
                        onClick = { startNoNetworkActivity() },
                        modifier = Modifier
                            .requiredWidth(scaledWidthDp(90))
                            .requiredHeight(scaledWidthDp(30)),
                        shape = RoundedCornerShape(scaledWidthDp(23)),
                        border = BorderStroke(scaledWidthDp(1), Color.Gray),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.White,
                            contentColor = Color.Gray
                        )
                    ) {
                        Text(text = "网络设置")
                    }
                }
            }
        }
        // A failure while appending keeps the content that is already loaded visible, rather than
        // switching to the full error page.
        ViewStatus.LOAD_MORE_FAILED -> {
            //加载更多失败
            showAfterDelay { content() }
            // The toast is issued once each time the status becomes LOAD_MORE_FAILED; the content
            // stays visible behind it.
            LaunchedEffect(Unit) {
                // The toast uses ComposeBaseApplication.application as its context and shows the
                // model's errorMessage for the long duration.
                Toast.makeText(
                    ComposeBaseApplication.application,
                    item.errorMessage,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Reaching the end is treated as a normal state: the content stays, and only a toast with
        // a fixed message is added.
        ViewStatus.NO_MORE_DATA -> {
            //加载更多完成,没有更多数据
            showAfterDelay { content() }
            // Issued like the load-more error toast, once each time the status becomes
            // NO_MORE_DATA.
            LaunchedEffect(Unit) {
                // Same context and duration as the load-more error toast, but with a fixed message
                // instead of the model's errorMessage.
                Toast.makeText(
                    ComposeBaseApplication.application,
                    "没有更多了",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // An empty result uses the same scrolling single-item layout and arrangement rule as the
        // refresh-error page. It has a different picture and only a retry button.
        ViewStatus.EMPTY -> {
            //空状态
            LazyColumn(
                Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .fillMaxSize(),
                verticalArrangement = if (reverseLayout) Arrangement.Bottom else Arrangement.Top, // 对于LazyColumn控制Item是自顶向下还是自底向上
                horizontalAlignment = Alignment.CenterHorizontally // 子项水平居中
            ) {
                item {
                    Image(
                        painterResource(id = R.mipmap.tips_no_data),
                        contentDescription = "",
                        modifier = Modifier
                            .height(scaledWidthDp(210))
                            .width(scaledWidthDp(210)),
                        contentScale = ContentScale.FillBounds
                    )

                    // This button has no size modifier, so it wraps its text. Its corner radius
                    // and border use plain dp values rather than scaledWidthDp, unlike the error
                    // page's buttons.
                    Button(
                        onClick = { item.refresh() },
                        shape = RoundedCornerShape(23.dp),
                        border = BorderStroke(3.dp, Color.Red),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.White,
                            contentColor = Color.Red
                        )
                    ) {
                        Text(
                            text = "刷 新",
                        )
                    }
                }
            }
        }
        // In the normal state the content is drawn through the same showAfterDelay wrapper as in
        // the two load-more states.
        ViewStatus.SHOW_CONTENT -> {
            showAfterDelay { content() }
        }
        else -> {}
    }
}
