/*
 * Builds the main page's bottom navigation from the app config's tab list and turns jump events
 * from RxBus into tab switches or standalone routes. createNavigationItems gives each shown tab an
 * item whose lambda builds its page view on the first call and caches it in a field, or for H5
 * tabs in a map keyed by URL, so later calls reuse the same view. reload destroys every cached
 * fragment and empties the caches, so the next lambda call builds fresh pages. setup must run
 * before the @Subscribe handlers receive anything. Each handler looks the target tab up in the
 * config and posts JumpToNavigationItemEvent.
 */
package cn.com.elrotor.splash.mainpage

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import cn.com.elrotor.app_for_xhn_cloud.R
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.composebase.splashactivity.rxbusevent.JumpToNavigationItemEvent
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.XmlInstantiateFragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.BottomNavigationItem
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.MainComposableFactory
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.router.loginutil.LoginService
import cn.com.elrotor.mobile.common.router.umeng.IUmengService
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService
import cn.com.elrotor.mobile.common.router.zhengwu.WenZhengFragmentService
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent
import cn.com.elrotor.mobile.common.spi.media.IMediaService
import cn.com.elrotor.splash.mainpage.utils.XhnCloudTabId
import cn.com.elrotor.splash.mainpage.xhnnavigationitem.XhnCloudBottomNavigationItem
import com.alibaba.android.arouter.launcher.ARouter

open class XhnCloudMainPageComposableModel : MainComposableFactory() {
    /**
     * Typed as View rather than FragmentView because getNewsView may return another kind of view;
     * reload handles both the FragmentView and FragmentContainerView cases.
     */
    private var newsView: View? = null
    private var myView: FragmentView? = null
    private var zhengWuView: FragmentView? = null
    private var serviceView: FragmentView? = null
    private var shitingView: FragmentView? = null
    /**
     * Keyed by the resolved URL, so two H5 tabs that resolve to the same URL share one
     * FragmentView and one fragment.
     */
    private val h5FragmentViews = hashMapOf<String, FragmentView>()

    // A tab whose module service is not registered gets an empty host (a FragmentView with a
    // blank Fragment) instead of its page.
    private val wenZhengFragmentService: WenZhengFragmentService? =
        RouteServiceManager.provide(WenZhengFragmentService::class.java, "/zhengwu/wenzhengfragment")

    /**
     * Nullable in use: the news lambda falls back to a blank fragment host when no INewsService is
     * loaded.
     */
    val newsService = VocServiceLoader.loadService(INewsService::class.java)
    private val umengService = VocServiceLoader.loadService(IUmengService::class.java)
    private val mediaService = VocServiceLoader.loadService(IMediaService::class.java)
    private val loginService =
        RouteServiceManager.provide(LoginService::class.java, "/user_service/login_util")

    /**
     * Items follow the order of the config's tab list. Tabs whose isShow is not true are skipped,
     * and a non-H5 id that matches no branch of the when adds nothing. Only a null or empty tab
     * list yields the fixed five defaults.
     */
    override fun createNavigationItems(): List<BottomNavigationItem> {
        val re = mutableListOf<BottomNavigationItem>()
        // Both checks must pass for the config branch; a null tab list or a size of 0 falls
        // through to the default tabs.
        if (AppConfigInstance.getInstance()!!.appConfigData?.tabs != null && AppConfigInstance.getInstance()!!.appConfigData?.tabs?.size ?: 0 > 0) {
            for (tabListItem in AppConfigInstance.getInstance()!!.appConfigData!!.tabs!!) {
                if (tabListItem.isShow == true) {
                    // The WenZheng id is always hosted as a web page, whatever its isH5 flag says.
                    if (tabListItem.isH5 == true || XhnCloudTabId.WenZheng.id == tabListItem.id) {
                        // H5 tabs without a configured URL fall back to the default page address
                        val url = if (TextUtils.isEmpty(tabListItem.url)) {
                            "https://h5.news.example/app/?page=" + tabListItem.id + "&appid=" + BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
                        } else {
                            // A non-empty configured URL is used as given, with no appid appended.
                            tabListItem.url
                        }
                        // Web tabs pass true as the second argument, where the native tab
                        // factories below pass false.
                        re.add(
                            XhnCloudBottomNavigationItem(
                                tabListItem.name,
                                true,
                                XhnCloudTabId.from(tabListItem.id)
                            ) { ctx: Context ->
                                if (h5FragmentViews[url] == null) {
                                    // The fragment gets the title and URL through its arguments.
                                    // When no IUmengService is loaded, a blank Fragment receives
                                    // the same bundle.
                                    val bundle = Bundle()
                                    bundle.putString("title", tabListItem.name)
                                    bundle.putString("url", url)
                                    val fragment = umengService?.createH5Fragment() ?: Fragment()
                                    fragment.arguments = bundle
                                    h5FragmentViews[url!!] = FragmentView(ctx, fragment)
                                }
                                // Returns the cached view on every later selection until reload
                                // clears the map.
                                h5FragmentViews[url]!!
                            }
                        )
                    } else {
                        when (tabListItem.id) {
                            XhnCloudTabId.News.id -> {
                                re.add(createNewsNavigationItem(tabListItem.name))
                            }
                            XhnCloudTabId.ShiTing.id -> {
                                re.add(createShitingNavigationItem(tabListItem.name))
                            }

                            XhnCloudTabId.My.id -> {
                                re.add(createMyNavigationItem(tabListItem.name))
                            }
                            XhnCloudTabId.ZhengWu.id -> {
                                re.add(createZhengWuNavigationItem(tabListItem.name))
                            }
                            XhnCloudTabId.Service.id -> {
                                re.add(createFuWuNavigationItem(tabListItem.name))
                            }
                        }
                    }
                }
            }
            // Logs the built item list as JSON, with the same tag as the default branch.
            Log.d("XhnMainComposableModel", GsonUtils.toJson(re))
        } else {
            //返回默认tab
            re.add(createNewsNavigationItem("新闻"))
            // The default order puts My last, which may differ from the order a config supplies.
            re.add(createShitingNavigationItem("视听"))
            re.add(createZhengWuNavigationItem("政务"))
            re.add(createFuWuNavigationItem("服务"))
            re.add(createMyNavigationItem("我的"))
            Log.d("XhnMainComposableModel", GsonUtils.toJson(re))
        }
        return re
    }

    override fun createDialogPopupTasks(): List<DialogPopupTask> {
        // Dialog tasks come entirely from ISplashService; this class adds none of its own.
        return VocServiceLoader.loadService(ISplashService::class.java).getDialogPopupTasks()
    }

    /**
     * Fragments are destroyed before the fields are nulled, so each tab lambda builds a new view
     * on its next call. A news view that is a FragmentContainerView has its fragment looked up and
     * given onDestroy directly.
     */
    override fun reload() {
        Log.d("MainComposableFactory", "onDestroy")
        (newsView as? FragmentView)?.destroyFragment()
        if (newsView is FragmentContainerView) {
            XmlInstantiateFragmentView.findFragment(newsView as FragmentContainerView)?.onDestroy()
        }
        myView?.destroyFragment()
        zhengWuView?.destroyFragment()
        serviceView?.destroyFragment()
        shitingView?.destroyFragment()
        newsView = null
        myView = null
        zhengWuView = null
        serviceView = null
        shitingView = null
        // H5 fragments are destroyed first and the map is then cleared, so no entry remains
        // pointing at a destroyed fragment.
        h5FragmentViews.values.forEach {
            it.destroyFragment()
        }
        h5FragmentViews.clear()
    }

    override fun setup() {
        // Registers this object so that the @Subscribe methods below receive posted events.
        RxBus.getInstance().register(this)
    }

    @Subscribe
    fun onJumpServiceEvent(jumpServiceEvent: JumpServiceEvent?) {
        // A visible Service tab takes precedence; the early return skips the standalone page. A
        // config without a tab list has none, so the standalone page opens.
        for (item in AppConfigInstance.getInstance()!!.appConfigData?.tabs.orEmpty()) {
            if (item.id == XhnCloudTabId.Service.id && item.isShow == true) {
                RxBus.getInstance().post(JumpToNavigationItemEvent(item.id, item.name))
                return
            }
        }
        // Opens the route without requiring a user id and titles the page with the Service tab's
        // default label.
        ARouter.getInstance().build("/zhengwu/mycomplaint").withBoolean("isNeedUid", false).withString("title", "服务").navigation()
    }

    @Subscribe
    fun onJumpNewsChannelEvent(jumpNewsChannelEvent: JumpNewsChannelEvent) {
        // Column id 10086 opens the subscription panel instead of a news channel
        if ("10086" == jumpNewsChannelEvent.classId) {
            ARouter.getInstance().build("/xhnnews/dingyue/panel").navigation()
        } else {
            // Jumps only when a shown News tab exists; otherwise a normal channel event does
            // nothing. The loop does not return, so each shown News entry posts its own pair of
            // events.
            for (item in AppConfigInstance.getInstance()!!.appConfigData?.tabs.orEmpty()) {
                if (item.id == XhnCloudTabId.News.id && item.isShow == true) {
                    // The channel id is saved to preferences first, and then the tab switch is
                    // posted before the column event.
                    SharedPreferencesTools.setJumpNewsChannel(jumpNewsChannelEvent.classId)
                    RxBus.getInstance().post(JumpToNavigationItemEvent(item.id, item.name))
                    RxBus.getInstance().post(JumpColumnEvent().apply {
                        columnId = jumpNewsChannelEvent.classId
                    })
                }
            }
        }
    }

    @Subscribe
    open fun onJumpZhengWuEvent(jumpZhengWuEvent: JumpZhengWuEvent?) {
        val tabs = AppConfigInstance.getInstance()!!.appConfigData?.tabs
        // With no tab list, this still posts a jump to the ZhengWu id under its default name.
        if (tabs.isNullOrEmpty()) {
            RxBus.getInstance().post(JumpToNavigationItemEvent(XhnCloudTabId.ZhengWu.id, "政务"))
        }
        // With a tab list, this posts only for shown ZhengWu entries; a hidden or missing tab
        // gives no switch.
        for (item in tabs.orEmpty()) {
            if (item.id == XhnCloudTabId.ZhengWu.id && item.isShow == true) {
                RxBus.getInstance().post(JumpToNavigationItemEvent(item.id, item.name))
            }
        }
        val appid = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
        // Runs after the tab jump and does not depend on it. With an empty tab list and the appid
        // resource equal to "47", both the default tab event and the complaint route fire.
        if (appid == "47") {
            ARouter.getInstance().build("/zhengwu/mycomplaint").withString("title", "政务").navigation()
        }
    }

    @Subscribe
    fun onJumpTabMsgEvent(jumpTabMsgEvent: JumpTabMsgEvent) {
        // Activities other than the splash one are finished before the switch is posted.
        ForegroundManager.getInstance().finishNonSplashActivities()
        for (item in AppConfigInstance.getInstance()!!.appConfigData?.tabs.orEmpty()) {
            // The numeric tabId is compared as its string form against the config id, and the
            // event's page goes along with the switch.
            if (item.id == jumpTabMsgEvent.tabId.toString() && item.isShow == true) {
                RxBus.getInstance().post(JumpToNavigationItemEvent(item.id, item.name, jumpTabMsgEvent.page))
            }
        }
    }

    @Subscribe
    fun onJumpMediaEvent(jumpMediaEvent: JumpMediaEvent?) {
        for (item in AppConfigInstance.getInstance()!!.appConfigData?.tabs.orEmpty()) {
            if (item.id == XhnCloudTabId.ShiTing.id && item.isShow == true) {
                // A null event jumps to index 0 of the ShiTing tab; without a shown ShiTing tab,
                // nothing is posted.
                RxBus.getInstance().post(JumpToNavigationItemEvent(item.id, item.name, jumpMediaEvent?.tabIndex ?: 0))
            }
        }
    }

    /**
     * Builds the news view on the first selection and keeps it until reload. With no news service,
     * the tab shows an empty fragment host.
     */
    protected fun createNewsNavigationItem(name: String): BottomNavigationItem = XhnCloudBottomNavigationItem(
        name, false, XhnCloudTabId.News
    ) { ctx: Context ->
        if (newsView == null) {
            newsView = newsService?.getNewsView(ctx) ?: FragmentView(ctx, Fragment())
        }
        newsView!!
    }

    /**
     * Open so that subclasses can supply a different audio-visual tab; the view is built once per
     * reload cycle.
     */
    protected open fun createShitingNavigationItem(name: String): BottomNavigationItem = XhnCloudBottomNavigationItem(
        name, false, XhnCloudTabId.ShiTing
    ) { ctx: Context ->
        if (shitingView == null) {
            shitingView = FragmentView(ctx, mediaService?.getMediaFragment() ?: Fragment())
        }
        shitingView!!
    }

    protected fun createMyNavigationItem(name: String): BottomNavigationItem = XhnCloudBottomNavigationItem(
        name, false, XhnCloudTabId.My
    ) { ctx: Context ->
        if (myView == null) {
            // The personal center fragment is created with the tab's context. With no login
            // service, a blank Fragment is hosted instead.
            myView = FragmentView(ctx, loginService?.getXhnCloudPersonalCenterFragment(ctx) ?: Fragment())
        }
        myView!!
    }

    protected open fun createZhengWuNavigationItem(name: String): BottomNavigationItem = XhnCloudBottomNavigationItem(
        name, false, XhnCloudTabId.ZhengWu
    ) { ctx: Context ->
        if (zhengWuView == null) {
            // The fragment is created by reflection from the class that the service returns, so
            // that class needs a no-argument constructor. A null class or service gives a blank
            // Fragment.
            zhengWuView = FragmentView(
                ctx,
                wenZhengFragmentService?.getZhengWuFragmentClass()?.newInstance() as Fragment? ?: Fragment()
            )
        }
        zhengWuView!!
    }

    protected fun createFuWuNavigationItem(name: String): BottomNavigationItem = XhnCloudBottomNavigationItem(
        name, false, XhnCloudTabId.Service
    ) { ctx: Context ->
        if (serviceView == null) {
            // Built the same way as the ZhengWu page, but from the service's second fragment
            // class, and cached separately in serviceView.
            serviceView = FragmentView(
                ctx,
                wenZhengFragmentService?.getServiceFragmentClass()?.newInstance() as Fragment? ?: Fragment()
            )
        }
        serviceView!!
    }
}
