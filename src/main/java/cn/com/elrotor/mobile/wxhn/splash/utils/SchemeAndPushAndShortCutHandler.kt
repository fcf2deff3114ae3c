/*
 * Routes a launch intent by the first kind it matches. A URI with a scheme goes to SchemeUtil.
 * Extras holding "umeng_message" go to the push parser, with an optional title. Extras holding
 * "index" pick a navigation tab and may open the complaint service. The branches exclude each
 * other, so a null intent or one that matches none does nothing. SchemePushShortcut calls this
 * before it moves the splash on to its next task.
 */
package cn.com.elrotor.mobile.wxhn.splash.utils

import android.content.Context
import android.content.Intent
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.router.xiangwen.XiangWenService
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil
import cn.com.elrotor.mobile.wxhn.push.UMengMessageParserUtil

object SchemeAndPushAndShortCutHandler {

    fun handleIntent(context: Context, incomingIntent: Intent?, viewModel: SplashViewModel) {
        // A data URI that has no scheme falls through to the extras checks.
        if (incomingIntent?.data != null && incomingIntent.data?.scheme != null) {
            Logcat.I("onNewIntent", "title=" + incomingIntent.data?.scheme)
            SchemeUtil.handleUri(context, incomingIntent.data)
        } else if (incomingIntent?.extras != null && incomingIntent.extras!!.containsKey("umeng_message")) {
            val message = incomingIntent.extras?.getString("umeng_message");
            var title: String? = null
            incomingIntent.extras?.apply {
                if (this.containsKey("umeng_message_title")) {
                    title = getString("umeng_message_title");
                }
            }
            Logcat.I("onNewIntent", "title=" + title + "   message=" + message)

            UMengMessageParserUtil.handlePushMessage(message, title)
        } else if (incomingIntent?.extras != null && incomingIntent.extras!!.containsKey("index")) {
            if (BaseApplication.sIsXinhunan) {
                val index = incomingIntent.getIntExtra("index", 0)
                // Index 2 jumps with a second argument of 1, and any other value, for example 0,
                // jumps with 0.
                if (index == 2) {
                    viewModel.jumpToNavigationItem(index, 1)
                } else {
                    viewModel.jumpToNavigationItem(index, 0)
                }
            }
            // This check runs whatever sIsXinhunan is, so "tousu" opens the complaint screen with
            // "xhn" even when no tab jump happens.
            if (incomingIntent.getStringExtra("sec_index") == "tousu") {
                VocServiceLoader.loadService(XiangWenService::class.java).openComplaint("xhn")
            }
        }
    }
}
