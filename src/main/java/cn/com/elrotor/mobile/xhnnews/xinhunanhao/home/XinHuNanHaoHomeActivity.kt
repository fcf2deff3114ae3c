/*
 * Shows a two-page home screen whose view pager and tab strip are linked, plus a back button and a
 * button that opens a web page for applying to join. `onCreate` binds the layout, applies the
 * status bar setup to the root view, builds the pager and tabs, then wires both buttons.
 * `setupViewPager` must run after binding, because it writes into the binding's views. When the
 * screen is destroyed, the shared video player is released.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.video.VideoPlayer
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityXhnhHomeBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.angcyo.tablayout.delegate.ViewPager1Delegate

class XinHuNanHaoHomeActivity : BaseSlideBackActivity() {
    private lateinit var pagerAdapter: XhnhHomeAdapter
    private lateinit var dataBinding: ActivityXhnhHomeBinding
    /**
     * The order of this list sets both the page order given to the adapter and the order in which
     * tab views are added, so tabs and pages match by index.
     */
    private val tabTitles: List<String> = listOf("推荐", "关注")

    private fun setupViewPager() {
        pagerAdapter = XhnhHomeAdapter(supportFragmentManager, tabTitles)
        dataBinding.mViewPager.adapter = pagerAdapter
        setupTabLayout()
    }

    private fun setupTabLayout() {
        tabTitles.forEach {
            // With a null parent, the layout's root view is cast to `TextView`, so a different
            // root type in that layout would throw `ClassCastException` here.
            val view = View.inflate(
                this,
                R.layout.item_xhnh_home_tablayout_view,
                null
            ) as TextView
            view.text = it
            dataBinding.tabLayout.addView(view)
        }
        // Runs after every tab view is added and after the adapter is set in `setupViewPager`, so
        // the pager and tab layout are linked only once both are filled.
        ViewPager1Delegate.install(dataBinding.mViewPager, dataBinding.tabLayout)
    }

    /**
     * The `View` parameter lets this be passed as a click listener reference in `onCreate`.
     */
    private fun finishActivity(view: View) {
        finish()
    }

    /**
     * Routes to the web page service path with a url and a title extra.
     */
    private fun openRegistration(view: View) {
        ARouter.getInstance().build("/social_sdk_library/web")
            .withString("url", "https://media.example/#/reg?org_id=9")
            .withString("title", "申请入驻")
            .navigation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_xhnh_home)
        // Called after `setContentView` because it needs `dataBinding.rootLayout`, which exists
        // only once the binding is set.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,true, false,dataBinding.rootLayout)
        setupViewPager()

        dataBinding.btnBack.setOnClickListener(::finishActivity)
        dataBinding.btnRegister.setOnClickListener(::openRegistration)
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoPlayer.getInstance().release()
    }
}
