/*
 * Draws a headline strip: a leading icon, a thin grey divider and gap, then a vertical pager that
 * shows one title from item.items at a time, followed by a thin separator below. The icon is a
 * network image from item.pic, or a bundled image that opens item.url when tapped. Each title
 * opens its router target when tapped. A launched effect keyed on the current page waits five
 * seconds and then animates to the next page, wrapping back to the first, so the pager keeps
 * cycling.
 */
package com.evnedor.wxhn.newslist.home.views.gcdt

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthPx
import cn.com.elrotor.composebase.dimen.scaledWidthSumSp
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables.NetworkBottomNavigationBarIcon
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil
import com.evnedor.wxhn.newslist.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun GcdtComposable(item: GcdtViewModel) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same pager state drives both the VerticalPager and the auto-advance effect at the
        // end, so both must use this one instance.
        val pagerState = rememberPagerState()

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // TextUtils.isEmpty treats both null and "" as empty, so a missing pic falls back
                // to the bundled image; only that fallback image gets a click handler.
                if (!TextUtils.isEmpty(item.pic)) {
                    NetworkBottomNavigationBarIcon(
                        item.pic,
                        scaledWidthPx(61),
                        scaledWidthPx(43)
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.mipmap.hexinyaowen),
                        contentDescription = null,
                        modifier = Modifier
                            .height(scaledWidthDp(43))
                            .width(scaledWidthDp(61))
                            .clickable {
                                // Nothing happens when url is empty. Otherwise
                                // SchemeUtil.openIfAllowed is tried first, and because &&
                                // short-circuits, the ARouter web route is opened with the url
                                // only when that call returns false.
                                if (!TextUtils.isEmpty(item.url) && !SchemeUtil.openIfAllowed(item.url)) {
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                        .build("/social_sdk_library/web")
                                        .withString("url", item.url)
                                        .navigation()
                                }
                            },
                    )
                }
                // A 1-wide, 24-tall grey bar that divides the icon from the pager.
                Spacer(
                    Modifier
                        .width(scaledWidthDp(1))
                        .height(scaledWidthDp(24))
                        .background(Color(0xFFCCD0D4))
                )
                // Its height is zero, so it adds only a 14-wide horizontal gap and its background
                // never shows.
                Spacer(
                    Modifier
                        .width(scaledWidthDp(14))
                        .height(scaledWidthDp(0))
                        .background(Color.White)
                )
                // The page count follows item.items.size, so an empty list shows no pages. The 13
                // of right padding keeps titles off the edge.
                VerticalPager(
                    count = item.items.size,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp, scaledWidthDp(13), 0.dp)
                        .height(scaledWidthDp(80)),
                    state = pagerState,
                ) { page ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(scaledWidthDp(80)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A null title shows as empty text, and long titles are cut to three lines
                        // with an ellipsis. The font size needs sTextSizeProgress to hold a value;
                        // its Float is truncated to Int first, so 1.7 becomes 1.
                        Text(
                            text = item.items[page].title ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                            // The router of the item on the tapped page is started
                                            // with the application instance as context.
                                            IntentUtil.startActivityByRouter(
                                                BaseApplication.INSTANCE,
                                                item.items[page].router
                                            )

                                },
                            color = Color(0xFF191F24),
                            fontSize = (scaledWidthSumSp(17, BaseApplication.sTextSizeProgress.value!!.toFloat().toInt())),
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3
                        )
                    }
                }
            }
        // A full-width, 3-tall light band that separates this strip from the content below it.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(scaledWidthDp(3))
                .background(Color(0xFFF9FAF9))
        )
        val scope = rememberCoroutineScope()
        // Keying on currentPage restarts the effect after every page change, whether automatic or
        // from a swipe, so the five-second wait always counts from the latest change.
        LaunchedEffect(key1 = pagerState.currentPage) {
            delay(5000)
            // Nothing to rotate through without items
            if (item.items.isNotEmpty()) {
                scope.launch {
                    // Modulo wraps the last page back to the first: with 3 items, page 2 goes to
                    // (2+1)%3 = 0. With one item the target is the current page, so currentPage
                    // never changes and the effect does not run again. The isNotEmpty check avoids
                    // a modulo by zero.
                    pagerState.animateScrollToPage((pagerState.currentPage + 1) % item.items.size)
                }
            }
        }
    }
}
