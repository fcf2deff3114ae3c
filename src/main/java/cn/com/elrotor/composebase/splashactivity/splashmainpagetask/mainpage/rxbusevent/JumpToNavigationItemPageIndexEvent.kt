package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent

/**
 * <p/>
 *  说明：跳转到某一个底部导航栏按钮的某一个位置事件
 * <p/>
 */
class JumpToNavigationItemPageIndexEvent(val tabId:String,val index: Int = 0) {
}
