/*
 * Drives the splash sequence as shared Compose state: tasks loaded by ServiceLoader are sorted by
 * index, and currentIndex is a position in that list. executeCurrentTask draws the task at that
 * position, plus pending preloadable tasks once the privacy agreement is accepted. Tasks advance
 * the position through findNextTask inside composition or toNextPage outside it. The view model
 * also holds navController and jumpEvent, which jumpToNavigationItem and RxBus jump events update
 * to switch main-page tabs.
 */
package cn.com.elrotor.composebase.splashactivity

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.rxbusevent.JumpToNavigationItemEvent
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables.BoxComposable
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainComposableFactory
import java.util.ServiceLoader
import kotlin.system.exitProcess

class SplashViewModel : ViewModel() {
    private val tag = "SplashViewModel"
    /**
     * This is a position in tasks, not a task's index value; changing it recomposes
     * executeCurrentTask.
     */
    val currentIndex = mutableStateOf(0)
    val jumpEvent = mutableStateOf(JumpToNavigationItemEvent("", ""))
    /**
     * Reset on every composition past position 0, so each logged time counts from the last such
     * composition.
     */
    var lastTimestamp = System.currentTimeMillis()

    /**
     * Sorted ascending by index; at least one task must load, because executeCurrentTask reads the
     * current position without a check.
     */
    var tasks = ServiceLoader.load(ISplashComposableTask::class.java)
        .toList().sortedWith { task: ISplashComposableTask, task1: ISplashComposableTask ->
            task.index - task1.index
        }

    var navController: NavHostController? = null

    /**
     * Registers onJumpEvent as an RxBus handler; onCleared undoes this.
     */
    init {
        RxBus.getInstance().register(this)
    }

    @Composable
    fun executeCurrentTask() {
        Log.d(tag,"Run ${tasks[currentIndex.value]}")
        if (currentIndex.value > 0) {
            Log.d(
                tag,
                "${System.currentTimeMillis() - lastTimestamp} milliseconds for ${tasks[currentIndex.value - 1]}"
            )
            lastTimestamp = System.currentTimeMillis()
        }
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {
            // Preloadable tasks at or after the current position with index up to 100 are drawn
            // ahead, last position first. For example, at position 2 with preloadable tasks at
            // positions 2 and 4, both draw.
            if (currentIndex.value >= 2) {
                if (ComposeBaseApplication.application!!.isPrivacyAgreementAgreed()) {
                    for (i in tasks.size - 1 downTo 0) {
                        if (tasks[i].isPreloadable && i >= currentIndex.value && tasks[i].index <= 100) {
                            BoxComposable {
                                tasks[i].Content()
                            }
                        }
                    }
                }
            }

            // Preloadable tasks are never drawn here; only the loop above draws them.
            if (!tasks[currentIndex.value].isPreloadable) {
                BoxComposable(currentIndex.value < 3) {
                    tasks[currentIndex.value].Content()
                }
            }
        }
    }

    fun exitApp() {
        exitProcess(0)
    }

    @Composable
    fun findNextTask() {
        // The effect is keyed on currentIndex, so it runs once per position even across
        // recompositions and advances exactly one step.
        LaunchedEffect(currentIndex.value) {
            // The last task stays on screen: there is no task after it to run.
            if (currentIndex.value < tasks.size - 1) {
                currentIndex.value = currentIndex.value + 1
            }
        }
    }

    /**
     * Advances from outside composition (a click or a timer), where findNextTask can't run.
     */
    fun toNextPage() {
        currentIndex.value = currentIndex.value + 1
    }

    override fun onCleared() {
        super.onCleared()
        RxBus.getInstance().unregister(this)
    }

    fun isRouteAtHomeTab(): Boolean {
        // Before the privacy agreement is accepted, this always reports the home tab.
        return if (ComposeBaseApplication.application!!.isPrivacyAgreementAgreed()) {
            navController?.currentDestination?.route ==
                    mainComposableFactory?.navigationItems?.get(0)?.title
        } else {
            true
        }
    }

    fun jumpToNavigationItem(index: Int, subPageIndex: Int) {
        if (ComposeBaseApplication.application!!.isPrivacyAgreementAgreed()) {
            // Tab 0 and indices past the end of the list are ignored.
            if (index < mainComposableFactory!!.navigationItems.size && index != 0) {
                jumpEvent.value = JumpToNavigationItemEvent(
                    mainComposableFactory!!.navigationItems[index].tabId,
                    mainComposableFactory!!.navigationItems[index].title,
                    subPageIndex
                )
            }
        }
    }

    @Subscribe
    fun onJumpEvent(jumpToNavigationItemEvent: JumpToNavigationItemEvent) {
        if (ComposeBaseApplication.application!!.isPrivacyAgreementAgreed()) {
            // The event is kept only if its targetRoute matches a navigation item title.
            mainComposableFactory?.navigationItems?.forEach { navigationItem ->
                if (navigationItem.title == jumpToNavigationItemEvent.targetRoute) {
                    jumpEvent.value = jumpToNavigationItemEvent
                }
            }
        }
    }
}
