/*
 * Supplies the app's own parts to the shared splash and main-page framework, which finds this
 * class through the ISplashService service registration. It provides composables for each bottom
 * tab's icon and label, the list of main-page popup tasks, and the app start when a push is
 * tapped. Both tab composables read isSelected.value, so Compose redraws them when the host flips
 * that state.
 */
package cn.com.elrotor.mobile.wxhn.splash

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.huodong.HuodongPopupComposable
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.loginchecker.LoginCheckerPopupComposable
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.notificationdialog.NotificationPromptDialogComposable
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.tuiguang.TuiguangPopupComposable
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.spi.appupdate.UpdateAppService
import com.google.auto.service.AutoService

/**
 * 主页底部导航栏的图标、文字，主页弹窗，以及推送点击后的启动
 */
@AutoService(ISplashService::class)
class SplashService : ISplashService {
    /**
     * Shows the selected or unselected drawable at 22 scaled width units; resourceKey doubles as
     * the image's content description.
     */
    override fun getTabIcon(
        isSelected: MutableState<Boolean>,
        resourceKey: String,
        resourceIdSelected: Int,
        resourceIdUnselected: Int,
        resourceKeyAnimation: String?
    ): @Composable () -> Unit = {
        Image(
            painter = painterResource(if (isSelected.value) resourceIdSelected else resourceIdUnselected),
            contentDescription = resourceKey,
            modifier = Modifier.size(22.scaledWidthDp)
        )
    }

    override fun getTabLabel(isSelected: MutableState<Boolean>, resourceKey: String): @Composable () -> Unit = {
        Text(
            text = resourceKey,
            fontSize = 10.scaledWidthSp,
            color = if (isSelected.value) Color(0xFFE53935) else Color(0xFF9E9E9E)
        )
    }

    /**
     * The update task is added only when an UpdateAppService implementation loads. Otherwise
     * listOfNotNull drops the null, so the list holds four or five tasks in the order written.
     */
    override fun getDialogPopupTasks(): List<DialogPopupTask> =
        listOfNotNull(
            HuodongPopupComposable(), NotificationPromptDialogComposable(), LoginCheckerPopupComposable(), TuiguangPopupComposable(),
            VocServiceLoader.loadService(UpdateAppService::class.java)?.getDialogPopupTask()
        )

    override fun openFromPush(context: Context, extra: String?, title: String?) {
        // 交给启动页处理，与从桌面图标启动一样经过闪屏
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // The push payload and title ride on the launcher intent under these keys.
        intent.putExtra("umeng_message", extra)
        intent.putExtra("umeng_message_title", title)
        // Needed because the context may not be an activity, and starting an activity from such a
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
