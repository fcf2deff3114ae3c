/*
 * Wraps list content in a themed column and can put a media header row for the given router above
 * it. The header appears only when the router is a media entry in the media style. It shows a
 * circular avatar and the media name, and tapping it opens that media's personal home through a
 * loaded service. The content lambda is drawn below in both cases.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.head

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.theme.ComposeTheme
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.base.customview.BaseRouter
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.xhnhimage.ComposeImage

@Composable
fun XinHuNanHaoHead(
    router: BaseRouter?,
    backgroundColor: Color,
    content: @Composable () -> Unit
) {

    ComposeTheme {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
            // The media header row is only shown for media routers using the media style
            if (router != null && router.isMedia == "1" && router.mediaStyle == "1") {

                // The click shows no ripple indication, and its interaction source is remembered
                // so it is kept across recompositions.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .padding(start = scaledWidthDp(13), end = scaledWidthDp(13), top = scaledWidthDp(13))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The service is looked up on each tap rather than at composition time,
                        // and it is given the router's mediaId.
                        VocServiceLoader.loadService(IXinHuNanHaoService::class.java)
                            .startXinHuNanHaoPersonalHome(router.mediaId)

                    }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    // A null avatar URL is passed as an empty string, and the same placeholder
                    // image is used while loading and on error.
                    ComposeImage(
                        url = router.mediaAvatar ?: "",
                        width = scaledWidthDp(17),
                        height = scaledWidthDp(17),
                        isCircle = true,
                        placeholder = com.evnedor.wxhn.newslist.R.mipmap.xhnh_head_placeholder,
                        errorImage = com.evnedor.wxhn.newslist.R.mipmap.xhnh_head_placeholder,
                    )
                    // weight(1f) lets the name fill what remains of the row after the 17-unit
                    // avatar and its 4-unit gap.
                    Text(
                        router.mediaName,
                        modifier = Modifier
                            .padding(start = scaledWidthDp(4))
                            .weight(1f)
                    )
                }
            }
            content()

        }
    }


}
