package cn.com.elrotor.xhncloud.xinjingshi

import cn.com.elrotor.composebase.splashactivity.BaseSplashActivity

/**
 * The launcher: hosts the splash tasks and, after them, the main page.
 */
class SplashActivity : BaseSplashActivity()
