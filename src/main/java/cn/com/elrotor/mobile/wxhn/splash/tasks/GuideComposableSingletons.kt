/*
 * Keeps one composable lambda, built once with the object, that passes the view model on and the
 * Boolean as guideEnabled to AppGuideComposableSection.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

internal object GuideComposableSingletons {
  val guideLambda: @Composable (SplashViewModel, Boolean) -> Unit = { viewModel: SplashViewModel, isActive: Boolean ->
    AppGuideComposableSection(viewModel = viewModel, guideEnabled = isActive)
  }
}
