/*
 * Draws count round dots in a row, each pageIndicatorWidth wide, with gaps of the same width. The
 * dot for pagerState.currentPage modulo count is red and the rest are translucent white, so a
 * pager whose page numbers run past count still lights a dot in range.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * The banner's page dots: one per item, the shown item's (the endless pager's page modulo count)
 * in the app's red.
 */
@ExperimentalPagerApi
@Composable
fun BannerHorizontalPagerIndicator(pagerState: PagerState, count: Int, modifier: Modifier, pageIndicatorWidth: Dp) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(pageIndicatorWidth), verticalAlignment = Alignment.CenterVertically) {
        for (index in 0 until count) {
            // For example, with count 5 and currentPage 12, 12 % 5 = 2 lights the third dot. With
            // count 0 the loop never runs, so no division by zero happens.
            val selected = pagerState.currentPage % count == index
            Box(
                Modifier
                    .size(pageIndicatorWidth)
                    .background(if (selected) Color(0xFFE11513) else Color(0x99FFFFFF), CircleShape)
            )
        }
    }
}
