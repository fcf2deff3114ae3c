package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.wxhn.splash.utils.SchemeAndPushAndShortCutHandler
import com.umeng.message.PushAgent

@Composable
fun SchemePushShortcut(viewModel: SplashViewModel, enabled: Boolean) {
    // The cast throws unless this composable is hosted directly in an Activity.
    val context = LocalContext.current
    val intent = (context as Activity).intent
    // Once per entry into composition, not again on each recomposition.
    LaunchedEffect(Unit) {
        SchemeAndPushAndShortCutHandler.handleIntent(context, intent, viewModel)
        //设置为应用激活状态
        PushAgent.getInstance(BaseApplication.INSTANCE).onAppStart()
    }
    // Advances only after the intent has been dispatched and push start reported: its effect
    // is launched after the one above.
    viewModel.findNextTask()
}
