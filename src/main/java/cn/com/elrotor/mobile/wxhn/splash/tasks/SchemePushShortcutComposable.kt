/*
 * Registered through AutoService as an ISplashComposableTask, this class wraps SchemePushShortcut
 * and passes the view model and the Boolean flag through unchanged.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.ISplashComposableTask
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import com.google.auto.service.AutoService

@AutoService(ISplashComposableTask::class)
class SchemePushShortcutComposable  : ISplashComposableTask {
    override fun getComposable(): @Composable ((SplashViewModel, Boolean) -> Unit) {
        return {splashVM, enable ->
            SchemePushShortcut(splashVM, enable)
        }
    }

    /**
     * Index 5 is higher than the 1 reported by PrivacyAgreementComposable.
     */
    override val index: Int
        get() = 5
}
