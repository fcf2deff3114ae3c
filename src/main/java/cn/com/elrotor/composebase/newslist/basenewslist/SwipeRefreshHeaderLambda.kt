package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.LottieRefreshHeader

object SwipeRefreshHeaderLambda {
    @Composable
    fun SwipeRefreshHeaderContent(state: SwipeRefreshState){
        // With sIsXinhunan set, the Lottie header is used and the application must be non-null,
        // or the !! throws.
        if (ComposeBaseApplication.sIsXinhunan) {
            LottieRefreshHeader(
                state = state,
                ComposeBaseApplication.application!!.getRefreshBackgroundImageUrl()
            )
        } else {
            ClassicRefreshHeader(state)
        }
    }

}
