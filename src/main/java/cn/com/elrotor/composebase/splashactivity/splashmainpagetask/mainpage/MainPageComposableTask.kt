package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.ISplashComposableTask
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import com.google.auto.service.AutoService

/**
 * The last splash task: the main page. Preloadable with an index of at most 100, so it is built
 * behind the guide and the ad, then shown without the splash once it is the current task.
 */
@AutoService(ISplashComposableTask::class)
class MainPageComposableTask : ISplashComposableTask {
    override val index: Int get() = 100

    override val isPreloadable: Boolean get() = true

    override val content: @Composable (SplashViewModel, Boolean) -> Unit =
        { viewModel, isPreloading -> MainScreen(viewModel, hasSplash = isPreloading) }
}
