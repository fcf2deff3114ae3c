/*
 * Shows the promotion popup as one of the main-page dialog tasks by calling
 * TuiGuangManager.showPopup; both the lifecycle and foreground parameters are ignored.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.tuiguang

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager

class TuiguangPopupComposable : DialogPopupTask() {
    @Composable
    @Override
    override fun showDialog(
        splashActivityLifecycle: State<Lifecycle.Event>,
        isForeground: State<Boolean>
    ) {
        // This runs whenever the composable is composed, with no foreground or lifecycle check
        // first.
        TuiGuangManager.showPopup()
    }
}
