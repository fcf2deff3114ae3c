/*
 * Base for MainPage dialogs: each subclass composes showDialog from the lifecycle event state and
 * a Boolean state, deciding itself when to display.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

/**
 * <p/>
 * 说明：MainPage中的弹窗类
 * 弹窗的具体实现以及调用策略由子类编写
 * <p/>
 */
abstract class DialogPopupTask() {
    @Composable
    abstract fun showDialog(lifecycleState: State<Lifecycle.Event>, state5Second: State<Boolean>)
}
