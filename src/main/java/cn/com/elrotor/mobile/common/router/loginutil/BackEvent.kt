package cn.com.elrotor.mobile.common.router.loginutil

/**
 * Asks the page that listens for it to close, as the back key would.
 */
class BackEvent
