/*
 * Renders the view model's recommendList as a horizontal lazy row with one narrow column per
 * account. Each column shows a round avatar above a one-line name. Tapping a column loads
 * IXinHuNanHaoService through VocServiceLoader and asks it to open that account's personal home
 * with its id, name and avatar.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.xhnnews.R
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.xhnhimage.ComposeImage

/**
 * The followed accounts in a row, avatar over name; a tap opens the account's page.
 */
@Composable
fun XinHuNanHaoFocusHorViewComposable(item: XinHuNanHaoFocusViewModel) {
    // The row has 13 scaled dp of padding on every side and 12 scaled dp between columns.
    LazyRow(
        modifier = Modifier.padding(13.scaledWidthDp),
        horizontalArrangement = Arrangement.spacedBy(12.scaledWidthDp)
    ) {
        // No key is given, so Compose tracks the columns by position in recommendList.
        items(item.recommendList) { account ->
            Column(
                modifier = Modifier
                    .width(56.scaledWidthDp)
                    .clickable {
                        // The service is looked up on every tap, and null id, name or avatar
                        // values are passed as empty strings.
                        VocServiceLoader.loadService(IXinHuNanHaoService::class.java)
                            .startXinHuNanHaoPersonalHome(
                                account.account_id ?: "",
                                account.account_name ?: "",
                                account.avatar ?: ""
                            )
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The same head placeholder shows while the avatar loads and when it fails; a null
                // avatar becomes an empty address.
                ComposeImage(
                    account.avatar ?: "",
                    width = 40.scaledWidthDp,
                    height = 40.scaledWidthDp,
                    placeholder = R.mipmap.xhnh_head_placeholder,
                    errorImage = R.mipmap.xhnh_head_placeholder,
                    isCircle = true
                )
                // Names wider than the 56-wide column stay on one line and end in an ellipsis.
                Text(
                    account.account_name ?: "",
                    modifier = Modifier.padding(top = 4.scaledWidthDp),
                    color = Color.Black,
                    fontSize = scaledWidthSp(11),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
