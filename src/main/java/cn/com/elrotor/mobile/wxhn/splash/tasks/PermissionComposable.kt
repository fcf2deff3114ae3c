/*
 * Registers a splash task through AutoService with ordering index 6. Its content only forwards to
 * a composable that moves straight on to the next task.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.os.Build
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.ISplashComposableTask
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import com.google.auto.service.AutoService

const val checkAllPermissionKey = "check_all_permission_key"

@AutoService(ISplashComposableTask::class)
class PermissionComposable : ISplashComposableTask {

    override val index: Int get() {
        return 6
    }

    override val content: @Composable SplashViewModel.(Boolean) -> Unit =
        { guideEnabled: Boolean ->
            // 隐私协议
            PermissionComposable(
                this, guideEnabled
            )

        }
}

@Composable
fun PermissionComposable(viewModel: SplashViewModel, enabled: Boolean) {
    val manufacturer = Build.MANUFACTURER
    // Advances on every composition, whatever the enabled flag is.
    viewModel.findNextTask()
}
