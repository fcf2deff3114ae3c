/*
 * Shows a looping banner carousel in Compose for a BannerViewModel, and registers a service that
 * supplies this composable for that model type. The pager is given Int.MAX_VALUE pages and starts
 * at a multiple of the item count. Each page index is reduced modulo the item count to pick its
 * News_ad. Four LaunchedEffect blocks share the pager state, the view of the current page and an
 * isVideoPlaying flag. Between them they auto-advance the pager, start video on the visible item,
 * release the shared BannerVideoPlayerV2 when the screen pauses or the banner leaves view, and
 * respond to player state changes.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.auto.service.AutoService
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.BannerItemView
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.BannerVideoPlayerV2
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay

@ExperimentalPagerApi
@AutoService(INewsListComposableService::class)
class BannerComposable : INewsListComposableService<BannerViewModel> {
    /**
     * The lambda calls the top-level function BannerComposable, not this class, because the class
     * constructor takes no item argument.
     */
    override val content: @Composable (BannerViewModel) -> Unit =
        { viewModel: BannerViewModel ->
            BannerComposable(item = viewModel)
        }
    override val backgroundColor: Color = Color.White

    override fun getType(): String {
        return BannerViewModel::class.java.name
    }

}

@ExperimentalPagerApi
@Composable
fun BannerComposable(item: BannerViewModel) {
    val context = LocalContext.current
    // Starts as a plain View, so the playback effect does nothing until an update callback stores
    // a real BannerItemView.
    val visibleItemView = remember { mutableStateOf<View>(View(context)) }
    var isVideoPlaying by remember { mutableStateOf(false) }
    val count = item.items.size
    // Starting at size * 10000 puts the first item first while leaving room to swipe backwards.
    // For example, 4 items start at page 40000, and 40000 % 4 = 0.
    val pagerState = rememberPagerState(
            if (item.items.size > 0) item.items.size * 10000 else 0
    )
    // A selectedIndex of 11, 43 or 83 picks a fixed height; every other value, including the
    // default -1, uses 180.
    val height = when (item.selectedIndex) {
        11 -> 320.scaledWidthDp
        43 -> 240.scaledWidthDp
        83 -> 140.scaledWidthDp
        else -> 180.scaledWidthDp
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
    ) {
        HorizontalPager(
            count = if (count > 0) Int.MAX_VALUE else 0,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth(),
            state = pagerState
        ) { page ->
            AndroidView(
                factory = {
                    BannerItemView(it).apply {
                        // The factory runs once per page slot. For example, with 4 items, page
                        // 40005 shows item 40005 % 4 = 1.
                        setData(item.items[page % count])
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                update = {
                    if (page == pagerState.currentPage) {
                        // Update runs on each recomposition, so this keeps visibleItemView
                        // pointing at the view of whichever page is current.
                        visibleItemView.value = it
                    }
                },
            )
        }
        BannerHorizontalPagerIndicator(
            pagerState = pagerState,
            count = count,
            modifier = Modifier
                .height(20.scaledWidthDp)
                .align(
                    when (item.selectedIndex) {
                        11 -> androidx.compose.ui.Alignment.BottomCenter
                        else -> androidx.compose.ui.Alignment.TopCenter
                    }
                )
                .padding(start = 13.scaledWidthDp, top = 0.dp, end = 13.scaledWidthDp, bottom = 0.dp),
            pageIndicatorWidth = 5.scaledWidthDp
        )
    }
    // Keying on currentPage restarts the wait after every page change, so a manual swipe still
    // gets a full 3500 ms before the next auto-scroll. The wait runs on the composition's clock
    // and ends with it.
    LaunchedEffect(
        Unit,
        pagerState.currentPage,
        item.composableStatus.value
    ) {
        while (true) {
            delay(3500)
            // It advances only while the screen is resumed, and then only if this composable has
            // not started a video or the shared player reports it is not playing.
            if (item.composableStatus.value == ComposableStatus.ON_RESUMED && (!isVideoPlaying ||
                        !BannerVideoPlayerV2.instance().isPlaying())
            ) {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }
    LaunchedEffect(
        pagerState.currentPage,
        visibleItemView.value,
    ) {
        // 重新进入、滑动页面等行为之后，使可见的item播放视频
        val view = visibleItemView.value
        if (view is BannerItemView)
            // The view is a BannerItemView only if the pager created a page, so count is above
            // zero here. The modulo index matches the one the page used in its factory.
            if (!item.items[pagerState.currentPage % count].miniUrl.isNullOrEmpty()) {
                view.play()
                isVideoPlaying = true
            } else isVideoPlaying = false
    }
    LaunchedEffect(
        item.composableStatus.value,
        item.isFirstVisibleItemInLazyColumn.value,
    ) {
        // 暂停、退出、不可见时，释放视频播放器
        if (item.composableStatus.value == ComposableStatus.ON_PAUSED) {
            // Pausing releases and clears the shared player and resets the flag, so auto-scroll
            // can advance again after resume.
            BannerVideoPlayerV2.instance().releaseAndClear()
            isVideoPlaying = false
        }
        if (item.composableStatus.value == ComposableStatus.ON_DESTROY) {
            BannerVideoPlayerV2.instance().release()
        }
        // Once the banner is no longer the first visible item of the enclosing lazy column, the
        // player is released even while resumed.
        if (!item.isFirstVisibleItemInLazyColumn.value) {
            BannerVideoPlayerV2.instance().releaseAndClear()
            isVideoPlaying = false
        }
    }
    // This is keyed on the player's state value, so it runs again on every state change, including
    // the first composition.
    LaunchedEffect(BannerVideoPlayerV2.instance().playState.value) {
        // 播放状态为5且完全可见时，跳转到下一个item
        if (BannerVideoPlayerV2.instance().playState.value == 5 && item.isFirstCompletelyVisibleItemInLazyColumn.value) {
            // This moves one page forward only while that page stays below pageCount.
            if (pagerState.pageCount > 0 && pagerState.currentPage + 1 < pagerState.pageCount)
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
        } else {
            // 否则，释放视频播放器
            BannerVideoPlayerV2.instance().releaseAndClear()
            // Any state other than 5, or state 5 while the banner is not completely visible,
            // releases the player and clears the flag.
            isVideoPlaying = false
        }
    }
}
