/*
 * Registered through AutoService as an ISplashComposableTask, this class supplies a composable
 * that shows PrivacyAgreement and reports index 1.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.ISplashComposableTask
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import com.google.auto.service.AutoService

@AutoService(ISplashComposableTask::class)
class PrivacyAgreementComposable  : ISplashComposableTask  {

    override fun getComposable(): @Composable ((SplashViewModel, Boolean) -> Unit) {
        // The Boolean argument is ignored here, and launchFirstPager is always passed as true.
        return {splashVM, _ ->
            PrivacyAgreement(splashVM, launchFirstPager = true)
        }
    }

    override val index: Int
        get() = 1
}
