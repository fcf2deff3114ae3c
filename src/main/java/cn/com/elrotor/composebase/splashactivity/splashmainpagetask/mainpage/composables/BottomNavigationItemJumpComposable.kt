/*
 * Reacts to the jump event held in the view model. A non-empty route is navigated to, popping back
 * to the graph's start destination with saved state. A positive index makes it post a page-index
 * event on RxBus 200 ms later. The event is then reset to an empty one, and navController must be
 * set before a non-empty event arrives.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables

import android.os.Handler
import android.text.TextUtils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.splashactivity.rxbusevent.JumpToNavigationItemEvent
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent

@Composable
fun BottomNavigationItemJumpComposable(viewModel: SplashViewModel) {
    LaunchedEffect(viewModel.jumpEvent.value) {
        if (!TextUtils.isEmpty(viewModel.jumpEvent.value.targetRoute)) {
            viewModel.navController!!.navigate(viewModel.jumpEvent.value.targetRoute) {
                // With no start route nothing is popped; saving state here is what lets
                // restoreState bring the tab's back stack back.
                viewModel.navController!!.graph.startDestinationRoute?.run {
                    popUpTo(this) {
                        saveState = true
                    }
                }
                launchSingleTop = true
                restoreState = true
            }
            // For example, index 2 posts an event carrying tabId and 2, while the default 0 posts
            // nothing.
            if (viewModel.jumpEvent.value.index > 0) {
                val event =
                    JumpToNavigationItemPageIndexEvent(
                        viewModel.jumpEvent.value.tabId,
                        viewModel.jumpEvent.value.index
                    )
                // 200ms 后通知目标页面切换到指定 index
                Handler().postDelayed({
                    RxBus.getInstance().post(event);
                }, 200L)
            }
        }
        // 重置跳转事件
        if (viewModel.jumpEvent.value.targetRoute != "") {
            // The new instance is a new effect key, because the class has no data equality. The
            // effect runs once more, finds the route empty and does nothing, so the check stops a
            // loop.
            viewModel.jumpEvent.value = JumpToNavigationItemEvent(
                "",
                "", 0
            )
        }
    }
}
