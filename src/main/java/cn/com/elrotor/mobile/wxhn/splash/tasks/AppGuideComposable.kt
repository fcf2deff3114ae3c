/*
 * Registers the app-guide splash step through AutoService, with content taken from
 * GuideComposableSingletons.guideLambda and index 3.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.splashactivity.ISplashComposableTask
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

import com.google.auto.service.AutoService

@AutoService(ISplashComposableTask::class)
class AppGuideComposable  : ISplashComposableTask{
    override val content: @Composable (SplashViewModel,Boolean) -> Unit = GuideComposableSingletons.guideLambda

    /**
     * This always returns false and has no override modifier, so it is not part of the
     * ISplashComposableTask contract.
     */
    fun isContinue(): Boolean {
        return false
    }

    override val index: Int get() {
        return 3
    }


}
