/*
 * Holds the composable pieces of the signature warning: an entry lambda that forwards to
 * AppSignatureVerificationComposableSection, plus fixed Chinese texts for a title, a message and a
 * row label.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

internal object AppSignatureVerificationComposableSingletons {
  /**
   * The flag is passed on as isBgPic.
   */
  val verificationLambda: @Composable (SplashViewModel, Boolean) -> Unit = { viewModel: SplashViewModel, isActive: Boolean ->
    AppSignatureVerificationComposableSection(viewModel = viewModel, isBgPic = isActive)
  }

  val exitButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "退出去应用商店下载")
  }

  val warningTitleLambda: @Composable () -> Unit = {
    Text(text = "警告")
  }

  val warningTextLambda: @Composable () -> Unit = {
    Text(text = "您当前使用的应用非官方版本，请前往官方渠道下载正版。")
  }
}
