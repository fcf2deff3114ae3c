/*
 * Keeps bottom-navigation items and dialog tasks in Compose state lists; the constructor fills
 * both from the abstract factories, then calls setup, and bus events refresh the items or call
 * reload.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

import androidx.compose.runtime.mutableStateListOf
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.rxbusevent.NewSplashActivityEvent
import com.google.gson.Gson

/**
 * <p/>
 *  说明：MainPage底部导航栏按钮及弹窗的工厂抽象类
 * <p/>
 */
abstract class MainComposableFactory {
    val navigationItems = mutableStateListOf<BottomNavigationItem>()
    val dialogPopupTasks = mutableStateListOf<DialogPopupTask>()

    /**
     * These abstract calls run during base construction, before subclass property initializers
     * have run.
     */
    init {
        navigationItems.addAll(createNavigationItems())
        dialogPopupTasks.addAll(createDialogPopupTasks())
        setup()
    }
    fun findNavigationItem(route: String?): BottomNavigationItem? {
        // Matches the route against title, not tabId; the first item wins on duplicate titles, and
        // a null route never matches.
        return navigationItems.firstOrNull { route == it.title }
    }


    /**
     * 创建底部导航栏按钮
     * @return List<BottomNavigationItem>
     */
    abstract fun createNavigationItems(): List<BottomNavigationItem>

    /**
     * 创建项目各处弹出式消息通知事件
     */
    abstract fun createDialogPopupTasks(): List<DialogPopupTask>

    /**
     * 底部导航栏按钮和弹出式消息通知事件创建完成后调用的初始化
     */
    abstract fun setup()

    /**
     * 收到NewSplashActivityEvent时调用
     */
    abstract fun reload()

    @Subscribe
    fun onAppConfigFinished(event: AppConfigFinishEvent){
        val newNavigationItems = createNavigationItems()
        // 仅在导航栏按钮发生变化时替换
        if (Gson().toJson(navigationItems)!= Gson().toJson(newNavigationItems)){
            navigationItems.clear()
            navigationItems.addAll(newNavigationItems)
        }
    }

    @Subscribe
    fun onNewSplashActivity(event: NewSplashActivityEvent){
        reload()
    }
}
