/*
 * Draws a pink panel with a header row and a horizontally scrolling row of account cards, all
 * sized with the scaledWidthDp and scaledWidthSp helpers. The header shows an icon, a title that
 * falls back to a fixed default, and a "more" link that hands item.subtitle to
 * SchemeUtil.openIfAllowed. Each card is built from one entry of item.items and shows an avatar, a
 * name, a description and a subscribe image. Tapping a card loads IXinHuNanHaoService through
 * VocServiceLoader and calls startXinHuNanHaoPersonalHome with the entry's id, name and avatar.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import cn.com.elrotor.composebase.theme.ComposeTheme
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.xhnhimage.ComposeImage

/**
 * 新湖南号 精选
 */
@Composable
fun JingXuanVerticalComposable(
    item: XinHuNanHaoRecommendViewModel,
) {
    ComposeTheme {
        // The panel height is fixed at 195 with 13 padding on every side, which leaves 169 inside.
        // The 143-tall cards use up most of that, so 26 remains for the header row and its 9
        // bottom padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(195.scaledWidthDp)
                .background(Color(0xFFFFF7F7))
                .padding(13.scaledWidthDp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 9.scaledWidthDp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_title),
                    contentDescription = null,
                    modifier = Modifier
                        .width(9.scaledWidthDp)
                        .height(9.scaledWidthDp)
                )
                // The non-null assertion holds because isNullOrEmpty has already ruled out null.
                // Giving the title weight(1f) pushes the "more" text and the arrow to the right
                // end of the row.
                Text(
                    text = if (item.title.isNullOrEmpty()) "新湖南号推荐" else item.title!!,
                    modifier = Modifier
                        .padding(start = 3.scaledWidthDp)
                        .weight(1f),
                    color = Color.Black,
                    fontSize = 15.scaledWidthSp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "更多",
                    modifier = Modifier
                        .padding(end = 3.scaledWidthDp)
                        .clickable {
                            // The subtitle field is used as the link target here. When it is null
                            // or empty, the tap does nothing.
                            if (!item.subtitle.isNullOrEmpty()) {
                                SchemeUtil.openIfAllowed(item.subtitle)
                            }
                        },
                    color = Color(0xFF545454),
                    fontSize = 12.scaledWidthSp
                )
                Image(
                    painter = painterResource(id = R.mipmap.icon_live_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .width(4.scaledWidthDp)
                        .height(7.scaledWidthDp),
                    contentScale = ContentScale.Crop
                )
            }
            // Remembering the list state keeps the horizontal scroll position across
            // recompositions.
            val listState = rememberLazyListState()
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(4.scaledWidthDp),
                state = listState
            ) {
                // Each key joins the entry's lazyColumnItemsKey with its position in the list. For
                // example, key "a" at position 2 becomes "a::2". Computing the position with
                // indexOf scans the list each time a key is computed.
                items(item.items, key = {
                    "${it.lazyColumnItemsKey}::${item.items.indexOf(it)}"
                }) { model ->
                    Column(
                        modifier = Modifier
                            .width(98.scaledWidthDp)
                            .height(143.scaledWidthDp)
                            .clickable {
                                // The nested lets only open the personal home when the id, name
                                // and avatar are all non-null; a missing one makes the tap a
                                // no-op. Empty strings still get through. Because clickable comes
                                // before background and padding, the whole 98 by 143 area responds
                                // to taps, including the padding.
                                model.account_id?.let { accountId ->
                                    model.account_name?.let { accountName ->
                                        model.avatar?.let { avatar ->
                                            VocServiceLoader
                                                .loadService(IXinHuNanHaoService::class.java)
                                                .startXinHuNanHaoPersonalHome(
                                                    accountId,
                                                    accountName,
                                                    avatar
                                                )
                                        }
                                    }
                                }
                            }
                            .background(Color.White, RoundedCornerShape(3.scaledWidthDp))
                            .padding(
                                top = 13.scaledWidthDp, bottom = 13.scaledWidthDp
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null avatar is passed as an empty string. The same head placeholder is
                        // used both while loading and on error, and the image is drawn as a 38 by
                        // 38 circle.
                        ComposeImage(
                            model.avatar ?: "",
                            38.scaledWidthDp,
                            38.scaledWidthDp,
                            placeholder = com.evnedor.wxhn.newslist.R.mipmap.xhnh_head_placeholder,
                            errorImage = com.evnedor.wxhn.newslist.R.mipmap.xhnh_head_placeholder,
                            isCircle = true
                        )
                        // A null name renders as empty text, so the card keeps its layout.
                        Text(
                            text = model.account_name ?: "",
                            modifier = Modifier
                                .padding(top = 9.scaledWidthDp),
                            color = Color.Black,
                            fontSize = 12.scaledWidthSp
                        )
                        // weight(1f) lets the description fill the vertical space left in the
                        // card, which keeps the subscribe image at the bottom. Text longer than
                        // two lines is cut off with an ellipsis.
                        Text(
                            text = model.describe ?: "",
                            modifier = Modifier
                                .padding(
                                    start = 6.scaledWidthDp,
                                    top = 4.scaledWidthDp,
                                    end = 6.scaledWidthDp
                                )
                                .weight(1f),
                            color = Color(0xFF92959A),
                            fontSize = 9.scaledWidthSp,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        // The subscribe image has no click handler of its own. A tap on it falls
                        // through to the card's clickable and opens the personal home.
                        Image(
                            painter = painterResource(id = R.mipmap.ic_xhnh_subscribe),
                            contentDescription = null,
                            modifier = Modifier
                                .width(51.scaledWidthDp)
                                .height(20.scaledWidthDp)
                        )
                    }
                }
            }
        }
    }
}
