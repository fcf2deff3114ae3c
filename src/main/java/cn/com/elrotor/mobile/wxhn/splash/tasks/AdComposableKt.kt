/*
 * Shows the welcome view full screen until it changes the shared ad state or the app goes to the
 * background, then ends the step and asks the view model for the next splash task.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.content.Context

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.wxhn.ad.view.WelcomeView

@Composable
fun showSplashAd(viewModel: SplashViewModel, flag: Boolean) {
    BaseApplication.INSTANCE!!.pringTime("AdComposable start")
    // remember keeps the value across recompositions, so a change made by WelcomeView persists; 0
    // means the view is still showing.
    val adState = remember {
        mutableStateOf(0)
    }
    // For example, WelcomeView setting adState to 1 recomposes and takes this branch, as does any
    // background state.
    if (adState.value != 0 || ForegroundManager.getInstance().isAppInBackground() || ForegroundManager.getInstance().isBackgroundState()) {
        // The first-launch preference is set before findNextTask, whichever condition ended the
        // step.
        SharedPreferencesTools.setIsFirst()
        BaseApplication.INSTANCE!!.pringTime("AdComposable end")
        viewModel.findNextTask()
    } else {
        // The factory builds WelcomeView once, and it gets the MutableState so it can end the
        // step; the empty update block never rebinds it.
        AndroidView(
            factory = { ctx: Context ->
                WelcomeView(
                    ctx,
                    adState
                )
            },
            modifier = Modifier.fillMaxSize(),
            update = {

            }
        )
    }
}
