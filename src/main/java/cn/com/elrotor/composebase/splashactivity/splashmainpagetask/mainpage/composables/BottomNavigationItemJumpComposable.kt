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
    // Keyed on the event instance, so the effect reruns each time a new event is assigned,
    // including the reset below.
    LaunchedEffect(viewModel.jumpToNavigationItemEvent.value) {
        if (!TextUtils.isEmpty(viewModel.jumpToNavigationItemEvent.value.targetRoute)) {
            viewModel.navController!!.navigate(viewModel.jumpToNavigationItemEvent.value.targetRoute) {
                viewModel.navController!!.K().k0()?.run {
                    popUpTo(this) {
                        d(true)
                    }
                }
                m(true)
                q(true)
            }
            if (viewModel.jumpToNavigationItemEvent.value.index > 0) {
                // Build the event now, because the reset below replaces the view model's event
                // before the delayed post runs.
                val event =
                    JumpToNavigationItemPageIndexEvent(
                        viewModel.jumpToNavigationItemEvent.value.tabId,
                        viewModel.jumpToNavigationItemEvent.value.index
                    )
                // 200ms 后通知目标页面切换到指定 index
                Handler().postDelayed({
                    RxBus.getInstance().post(event);
                }, 200L)
            }
        }
        // 重置跳转事件
        if (viewModel.jumpToNavigationItemEvent.value.targetRoute != "") {
            // Reset only when the route is non-empty. The empty event relaunches this effect once,
            // and this check stops it from resetting again in a loop.
            viewModel.jumpToNavigationItemEvent.value = JumpToNavigationItemEvent(
                "",
                "", 0
            )
        }
    }
}
