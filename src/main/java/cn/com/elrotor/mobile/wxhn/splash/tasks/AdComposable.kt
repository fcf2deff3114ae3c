/*
 * Registers the splash-ad step through AutoService as an ISplashComposableTask and hands its view
 * model and flag straight to showSplashAd.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.splashactivity.ISplashComposableTask
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

import com.google.auto.service.AutoService

@AutoService(ISplashComposableTask::class)
class AdComposable : ISplashComposableTask {
    override val content: @Composable (SplashViewModel, Boolean) -> Unit =
        { viewModel, flag -> showSplashAd(viewModel, flag) }

    /**
     * Index 4, compared with 3 for the guide task and 0 for signature verification.
     */
    override val index: Int get() {
        return 4
    }
}
