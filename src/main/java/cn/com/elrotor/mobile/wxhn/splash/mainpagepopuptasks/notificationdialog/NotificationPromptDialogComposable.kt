/*
 * Shows the notification tips dialog as one of the main-page dialog tasks, but only while the
 * foreground state is true, using the composition's context as the host Activity.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.notificationdialog

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle

import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.common.utils.NotificationTipsDialog

class NotificationPromptDialogComposable : DialogPopupTask() {
    @Composable
    @Override
    override fun showDialog(
        splashActivityLifecycle: State<Lifecycle.Event>,
        isForeground: State<Boolean>
    ) {
        // Reading the state here ties this composable to it, so a change from false to true
        // recomposes and reaches the show call.
        if (isForeground.value) {
            // The composition's context must be an Activity here, or the cast throws.
            NotificationTipsDialog.show(LocalContext.current as Activity)
        }
    }
}
