/*
 * Holds a tab id, a route to navigate to, and an index that defaults to 0.
 */
package cn.com.elrotor.composebase.splashactivity.rxbusevent

class JumpToNavigationItemEvent(
    val tabId: String,
    val targetRoute: String,
    /**
     * 跳转后再切换到tab的第N个index
     */
    val index: Int = 0
)
