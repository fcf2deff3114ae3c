/*
 * Overlays a horizontally scrolling row of selectable chips, one per name, on top of the content
 * and keeps the chip selection and a PagerState on the same page. Tapping a chip animates the
 * pager, and a page change selects its chip and scrolls the row. A nested scroll connection slides
 * the row out of view as the content scrolls. Dragging at the first or last page without moving
 * the pager posts a GoNextFragment event on RxBus.
 */
package cn.com.elrotor.composebase.newslist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import cn.com.elrotor.composebase.rxbus.RxBus
import com.google.accompanist.pager.PagerState
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * 连续滑动次数
 */
private var pageSettleCount = 0
/**
 * 二级频道
 */
@Composable
fun SecondChannelListComposable(initialIndex:Int, pagerState: PagerState, radioNameList:List<String>, content:@Composable ()->Unit){
    // With fewer than two names, the row and all three effects are skipped and only the content is
    // composed.
    if(radioNameList.size>1) {
        // Starts at 0 whatever the pager's page is; the currentPage effect below brings it in
        // line.
        val selectedIndex =  remember{ mutableStateOf(0) }
        // Row height in pixels, used as the limit for how far the row may slide up.
        val height  =  with(LocalDensity.current){scaledWidthDp(45).toPx()}
        val offsetY =  remember {
            mutableStateOf(0f)
        }
        val nestedScrollConnection =  remember {
            object :NestedScrollConnection{
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    // Scrolling the content upward gives a negative y, which pushes the row up.
                    // The value is clamped to [-height, 0]: with a height of 135px, a total of
                    // -200 leaves it at -135 (fully hidden), and +50 then brings it to -85.
                    offsetY.value=(offsetY.value+available.y).coerceIn(-height,0f)
                    // Nothing is consumed, so the content still scrolls by the full amount while
                    // the row moves.
                    return Offset.Zero
                }
            }
        }
        val scope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
        ) {
            // Composed first, so the row drawn after it sits on top.
            content()
            LazyRow(
                modifier = Modifier
                    .height(scaledWidthDp(45))
                    .fillMaxWidth()
                    .offset { IntOffset(0, offsetY.value.roundToInt()) }
                    .background(Color.White),
                state = listState,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // it is the item index, and it is what selectedIndex stores, so chip i selects
                // pager page i.
                items(radioNameList.size) {
                    val item = radioNameList[it]
                    // indexOf gives the first match, so duplicate names all share the first one's
                    // spacing.
                    if (radioNameList.indexOf(item) == 0) {
                        Spacer(modifier = Modifier.width(scaledWidthDp(13)))
                    }
                    // Every chip has a 4-unit gap before it; the first also gets 13 units before
                    // it, and the last gets 13 after it.
                    Spacer(modifier = Modifier.width(scaledWidthDp(4)))
                    Box(
                        modifier = Modifier
                            .clickable(onClick = {
                                selectedIndex.value = it
                            })
                            .background(
                                Color(if (selectedIndex.value == it) 0xFFFF583A else 0xFFF9F9F9),
                                RoundedCornerShape(scaledWidthDp(3))
                            )
                            .padding(
                                horizontal = scaledWidthDp(13),
                                vertical = scaledWidthDp(4)
                            )

                            ,
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = item, color = Color(
                            if(selectedIndex.value==it)
                                0xFFFFFFFF
                            else
                                0xFF74767A
                        ), fontSize =scaledWidthSp(13))
                    }
                    if (radioNameList.indexOf(item) == radioNameList.size - 1) {
                        Spacer(modifier = Modifier.width(scaledWidthDp(13)))
                    }
                }
            }
        }
        /**
         * 根据二级频道点击切换具体的数据
         */
        LaunchedEffect(selectedIndex.value){
            // Runs in the remembered scope rather than the effect's own, so a running page
            // animation is not cancelled when selectedIndex changes again.
            scope.launch {
                // Skips the animation when the change came from the pager through the currentPage
                // effect.
                if(selectedIndex.value!=pagerState.currentPage){
                    pagerState.animateScrollToPage(selectedIndex.value)
                }
            }
        }
        /**
         * 监听滑动事件，根据滑动得到切换一级列表
         */
        LaunchedEffect(pagerState.currentPageOffset,pagerState.isScrollInProgress){
            if(pagerState.isScrollInProgress){
                // pageSettleCount is top-level, so every instance of this composable shares it; it
                // counts effect restarts while scrolling lasts.
                pageSettleCount++
            }else{
                pageSettleCount=0
            }
            // An offset of 0 during a drag means the pager has not moved, as when pulling past an
            // edge page. Only restarts 1 and 2 can post; from the third on, nothing is posted
            // until scrolling stops and the count resets.
            if(pagerState.isScrollInProgress && pagerState.currentPageOffset == 0.0f && pageSettleCount<3){
                if(pagerState.currentPage==0) {
                    RxBus.getInstance().post(GoNextFragment(false))
                }
                // If one page is both the first and the last, both events are posted.
                if(pagerState.currentPage==pagerState.pageCount-1) {
                    RxBus.getInstance().post(GoNextFragment(true))
                }

            }


        }
        /**
         * 滑动到指定页面
         */
        LaunchedEffect(pagerState.currentPage){
            if(selectedIndex.value!=pagerState.currentPage){
                // Keeps the highlight in sync after a swipe; the selectedIndex effect then sees
                // equal values and does not animate.
                selectedIndex.value = pagerState.currentPage
            }
            scope.launch {
                if(pagerState.currentPage>0)
                    // Scrolls the row to the chip before the current one, so that neighbour stays
                    // visible; on page 0 the row is left where it is.
                    listState.animateScrollToItem(pagerState.currentPage-1)
            }

        }
    }else{
        content()
    }

}
