/*
 * Shows the activity popup as one of the main-page dialog tasks: it looks up the news service and
 * calls showHuodongPopup with the current Android context, without reading the lifecycle or
 * foreground state passed in.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.huodong

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService

class HuodongPopupComposable : DialogPopupTask() {
    @Composable
    @Override
    override fun showDialog(
        splashActivityLifecycle: State<Lifecycle.Event>,
        isForeground: State<Boolean>
    ) {
        // If loadService returns null, the safe call skips the popup without error.
        VocServiceLoader.loadService(INewsService::class.java)?.showHuodongPopup(LocalContext.current)
    }
}
