/*
 * Keeps one composable lambda, built once with the object, that passes a splash view model and its
 * Boolean unchanged to AdComposableSection.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

internal object AdComposableSingletons {
  val adLambda: @Composable (SplashViewModel, Boolean) -> Unit = { viewModel: SplashViewModel, isActive: Boolean ->
    AdComposableSection(viewModel, isActive)
  }
}
