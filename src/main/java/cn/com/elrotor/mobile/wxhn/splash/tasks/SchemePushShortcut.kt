package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.wxhn.splash.utils.SchemeAndPushAndShortCutHandler
import com.umeng.message.PushAgent

@Composable
fun SchemePushShortcut(viewModel: SplashViewModel, enabled: Boolean) {
    // The cast throws unless this composable is hosted directly in an Activity.
    val intent = (LocalContext.current as Activity).intent
    SchemeAndPushAndShortCutHandler.handleIntent(LocalContext.current, intent, viewModel)
    //设置为应用激活状态
    PushAgent.getInstance(BaseApplication.INSTANCE).onAppStart()
    // Advances only after the intent has been dispatched and push start reported.
    viewModel.findNextTask()
}
