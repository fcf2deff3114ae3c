package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.os.Build
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

const val checkAllPermissionKey = "check_all_permission_key"

@Composable
fun PermissionComposable(viewModel: SplashViewModel, enabled: Boolean) {
    val manufacturer = Build.MANUFACTURER
    viewModel.goToNextTask()
}
