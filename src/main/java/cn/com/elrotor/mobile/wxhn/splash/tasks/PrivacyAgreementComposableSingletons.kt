/*
 * Supplies the privacy-agreement step: an entry lambda that forwards both arguments to
 * PrivacyAgreement, and two label lambdas, 不同意 (disagree) and 同意 (agree), built once with the
 * object.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

internal object PrivacyAgreementComposableSingletons {
  val privacyAgreementLambda: @Composable (SplashViewModel, Boolean) -> Unit = { viewModel: SplashViewModel, isActive: Boolean ->
    PrivacyAgreement(viewModel = viewModel, isActive = isActive)
  }

  /**
   * The RowScope receiver means this can only run inside a Row; the label gets 17 units of
   * horizontal padding through scaledWidthDp and none vertically.
   */
  val disagreeButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "不同意",
        modifier = Modifier.padding(horizontal = 17.scaledWidthDp(), vertical = 0.scaledWidthDp()),
        fontSize = 15.scaledWidthSp()
    )
  }

  /**
   * Same 15 scaledWidthSp font size as the disagree label, but with 12 units of horizontal padding
   * instead of 17.
   */
  val agreeButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "同意",
        modifier = Modifier.padding(horizontal = 12.scaledWidthDp(), vertical = 0.scaledWidthDp()),
        fontSize = 15.scaledWidthSp()
    )
  }
}
