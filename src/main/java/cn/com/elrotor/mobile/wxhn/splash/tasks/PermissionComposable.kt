package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.ISplashComposableTask
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import com.google.auto.service.AutoService

/**
 * Registered as an ISplashComposableTask provider, so it is found by service lookup, not a direct
 * reference.
 */
@AutoService(ISplashComposableTask::class)
class PermissionComposable : ISplashComposableTask {

    override fun getIndex(): Int {
        return 102
    }

    /**
     * The receiver is the SplashViewModel, passed on with guideEnabled unchanged.
     */
    override val content: @Composable SplashViewModel.(Boolean) -> Unit =
        { guideEnabled: Boolean ->
            // 隐私协议
            AppDeclarationComposable(
                this, guideEnabled
            )

        }
}
