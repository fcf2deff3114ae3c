/*
 * Contract for one splash step, found through ServiceLoader and ordered by index; Content draws it
 * when it is the current step or, if preloadable, a later one.
 */
package cn.com.elrotor.composebase.splashactivity

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

interface ISplashComposableTask {
    val index: Int
    val isPreloadable: Boolean
        get() = false
    val content: @Composable (viewModel: SplashViewModel, isPreloading: Boolean) -> Unit
        get() = getComposable()

    /**
     * Each default returns the other, so an implementation must override content or getComposable.
     */
    fun getComposable(): @Composable (viewModel: SplashViewModel, isPreloading: Boolean) -> Unit = content

    @Composable
    fun Content() {
        val viewModel: SplashViewModel = viewModel()
        // For example, if the current task has index 3 and this preloadable task has index 5, it
        // draws with isPreloading true.
        if ((viewModel.tasks[viewModel.currentIndex.value].index == index) ||
                isPreloadable &&
                (viewModel.tasks[viewModel.currentIndex.value].index < index)
        ) {
            content(
                viewModel,
                isPreloadable &&
                        viewModel.tasks[viewModel.currentIndex.value].index < index,
            )
        }
    }
}
