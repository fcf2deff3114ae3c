package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

internal object SchemePushShortcutComposableSingletons {
  /**
   * The callee's parameter is named viewModel, so the view model is passed under that name.
   */
  val schemePushShortcutLambda: @Composable (SplashViewModel, Boolean) -> Unit = { viewModel: SplashViewModel, isActive: Boolean ->
    SchemePushShortcut(viewModel = viewModel, enabled = isActive)
  }
}
