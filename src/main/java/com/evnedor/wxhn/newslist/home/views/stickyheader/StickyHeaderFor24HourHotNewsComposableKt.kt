/*
 * Draws a full-width header showing the item's title at 13 scaled sp, with the look chosen by the
 * single flag isGreyBackgroundAndAddCircleImage. When the flag is true, the box is light grey with
 * 22 scaled dp of start padding and a 4 by 4 scaled dp icon after the title. When it is false, the
 * box is white with 13 scaled dp of start padding and no icon.
 */
package com.evnedor.wxhn.newslist.home.views.stickyheader

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import com.evnedor.wxhn.newslist.R

@Composable
fun StickyHeaderFor24HourHotNewsContent(
        item: StickyHeaderFor24HourHotNewsViewModel,
) {
    val paddingStart = if(item.isGreyBackgroundAndAddCircleImage) scaledWidthDp(22) else scaledWidthDp(13)
    Box(
            modifier = Modifier
                    .fillMaxWidth()
                    .background(if (item.isGreyBackgroundAndAddCircleImage) {
                        Color(0xFFF3F3F3)
                    } else {
                        Color.White
                    })
                    .padding(start = paddingStart, top = scaledWidthDp(5), bottom = scaledWidthDp(5)),
            contentAlignment = Alignment.Center
    ) {
        // A Row aligns children to the top by default, so the small icon sits level with the top
        // of the text, with no gap between them.
        Row {
            Text(
                    text = item.title,
                    fontSize = scaledWidthSp(13),
            )
            if (item.isGreyBackgroundAndAddCircleImage) {
                Image(
                        painter = painterResource(id = R.mipmap.icon_title),
                        modifier = Modifier
                                .width(scaledWidthDp(4))
                                .height(scaledWidthDp(4)),
                        contentDescription = null
                )
            }
        }
    }
}
