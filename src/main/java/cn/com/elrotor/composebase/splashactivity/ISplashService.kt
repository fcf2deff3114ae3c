package cn.com.elrotor.composebase.splashactivity

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask

interface ISplashService {
    /**
     * Icons are returned as composables. Passing the MutableState rather than its value lets them
     * follow later selection changes.
     */
    fun getTabIcon(
        isSelected: MutableState<Boolean>,
        resourceKey: String,
        resourceIdSelected: Int,
        resourceIdUnselected: Int,
        resourceKeyAnimation: String? = null
    ): @Composable () -> Unit

    fun getTabLabel(
        isSelected: MutableState<Boolean>,
        resourceKey: String
    ): @Composable () -> Unit

    fun getDialogPopupTasks(): List<DialogPopupTask>

    /**
     * Opens the app from a tapped push notification: [extra] is the message's extras as JSON and
     * [title] its title, handed to the launcher to route.
     */
    fun openFromPush(context: Context, extra: String?, title: String?)
}
