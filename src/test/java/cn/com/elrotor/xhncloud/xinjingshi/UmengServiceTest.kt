/*
 * Looks up the IUmengService by its route path and checks two of its uses on a bare
 * FragmentActivity. The H5 fragment it creates loads the url given in its arguments. The share
 * panel it opens shows the 分享失败 toast after the WeChat item is tapped, and then the panel has left
 * the window.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.common.router.umeng.IUmengService
import com.elrotor.xhn.social_sdk_library.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The share and H5 service, looked up by its path as the scheme handler looks it up.
 */
@RunWith(RobolectricTestRunner::class)
class UmengServiceTest {
    /**
     * Each test gets a new application, so the router must be started again before the path lookup
     * below can resolve.
     */
    @Before
    fun setUp() = restartRouter()

    /**
     * A getter, so each access looks the service up again; the !! turns an unresolved path into a
     * failed test.
     */
    private val service: IUmengService
        get() = RouteServiceManager.provide(IUmengService::class.java, "/social_sdk_library/custom_share_service")!!

    @Test
    fun theServiceFoundByItsPathShowsItsH5PageWithTheGivenUrl() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = service.createH5Fragment()
        // The arguments are set before the commit below, which creates the fragment's view at
        // once.
        fragment.arguments = Bundle().apply {
            putString("title", "问政")
            putString("url", "https://h5.news.example/app/?page=2")
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // R.id.webView is a container here, and the WebView is its first child.
        val webView = fragment.requireView().findViewById<ViewGroup>(R.id.webView)!!.getChildAt(0) as WebView
        assertEquals("https://h5.news.example/app/?page=2", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun theSharePanelSharesToWeChatAndTellsSharingIsNotAvailable() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        service.openSharePopup(activity, Bundle().apply {
            putString("title", "新闻")
            putString("url", "https://h5.news.example/news/1")
        })
        // Runs the posted work so the panel is in the window before its WeChat item is looked up.
        ShadowLooper.idleMainLooper()
        activity.window.decorView.findViewById<TextView>(R.id.wechat_ll)!!.performClick()
        ShadowLooper.idleMainLooper()
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(cn.com.elrotor.mobile.base.R.id.tvToast)!!
        assertEquals("分享失败", toast.text.toString())
        // A null lookup here means the panel is no longer in the window after the tap.
        assertEquals(null, activity.window.decorView.findViewById<TextView>(R.id.wechat_ll))
    }
}
