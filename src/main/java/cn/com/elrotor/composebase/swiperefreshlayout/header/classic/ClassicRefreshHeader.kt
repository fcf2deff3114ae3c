/*
 * Draws the refresh header as one centred line of grey text picked from the swipe state's header
 * state. It is recomposed whenever that state changes, so the text follows the gesture from pull
 * to result.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.classic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.swiperefreshlayout.RefreshHeaderState
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState

/**
 * The plain refresh header: a line of text that follows the pull (pull, release, refreshing, and
 * the number of news the refresh brought).
 */
@Composable
fun ClassicRefreshHeader(state: SwipeRefreshState) {
    // The when covers every RefreshHeaderState, so adding a state fails to compile until it gets
    // its text here.
    val text = when (state.headerState) {
        RefreshHeaderState.PullDownToRefresh -> "下拉刷新"
        RefreshHeaderState.ReleaseToRefresh -> "释放立即刷新"
        RefreshHeaderState.Refreshing -> "正在刷新..."
        // Only the result state reads refreshCount(); when it returns 8, the line reads 为您更新8条新闻.
        RefreshHeaderState.ShowRefreshResult -> "为您更新${state.refreshCount()}条新闻"
    }
    // A fixed 50dp box with the text centred, so the header's height does not change with the
    // state.
    Box(Modifier.fillMaxWidth().height(50.dp), contentAlignment = Alignment.Center) {
        Text(text = text, color = Color.Gray, fontSize = 14.sp)
    }
}
