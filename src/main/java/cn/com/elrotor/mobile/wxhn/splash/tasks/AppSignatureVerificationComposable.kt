/*
 * Registers the signature-check splash step through AutoService, with index 0, the lowest of the
 * three registered tasks shown, and content taken from
 * AppSignatureVerificationComposableSingletons.verificationLambda.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.splashactivity.ISplashComposableTask
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

import com.google.auto.service.AutoService

/**
 * @Description: APP签名校验
 */
@AutoService(ISplashComposableTask::class)
class AppSignatureVerificationComposable : ISplashComposableTask {

    override val content: @Composable (SplashViewModel,Boolean) -> Unit = AppSignatureVerificationComposableSingletons.verificationLambda
    override val index: Int get() {
        return 0
    }
}
