/*
 * Keeps one composable lambda, built once with the object, that passes the view model on and the
 * Boolean as enabled to PermissionComposable.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

internal object PermissionComposableSingletons {
  val permissionLambda: @Composable (SplashViewModel, Boolean) -> Unit = { viewModel: SplashViewModel, isActive: Boolean ->
    PermissionComposable(viewModel = viewModel, enabled = isActive)
  }
}
