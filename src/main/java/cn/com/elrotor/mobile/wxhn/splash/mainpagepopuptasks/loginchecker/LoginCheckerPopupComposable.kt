/*
 * Runs the login check as one of the main-page dialog tasks: it looks up the login service and
 * calls checkLogin with the current context, without reading the lifecycle or foreground state.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.loginchecker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.common.router.loginutil.ILoginService

class LoginCheckerPopupComposable : DialogPopupTask() {
    @Composable
    @Override
    override fun showDialog(
        splashActivityLifecycle: State<Lifecycle.Event>,
        isForeground: State<Boolean>
    ) {
        // If loadService returns null, the safe call skips the check and nothing else happens.
        VocServiceLoader.loadService(ILoginService::class.java)?.checkLogin(LocalContext.current)
    }
}
