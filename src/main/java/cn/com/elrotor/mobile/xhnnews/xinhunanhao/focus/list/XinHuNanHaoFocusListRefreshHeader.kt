/*
 * Picks the pull-to-refresh header for the focus list: in the Xinhunan build, a Lottie header
 * styled by the app config's refresh background state, and the classic header in any other build.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.LottieRefreshHeader
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance

@Composable
internal fun renderRefreshHeader(it: SwipeRefreshState) {
    if (BaseApplication.sIsXinhunan) {
        // The config instance must already exist: if getInstance() returns null, the !! throws
        // during composition.
        LottieRefreshHeader(
            it,
            AppConfigInstance.getInstance()!!.refreshBgState
        )
    } else {
        ClassicRefreshHeader(it)
    }
}
