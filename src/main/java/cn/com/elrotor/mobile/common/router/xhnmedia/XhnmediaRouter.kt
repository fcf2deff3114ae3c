package cn.com.elrotor.mobile.common.router.xhnmedia

/**
 * The 视听 module's shared state: the page its tab opens on.
 */
object XhnmediaRouter {
    var mediaTabIndex = 0
}
