/*
 * Hosts a tabbed ViewPager of child pages below a header bar, with two layouts chosen by
 * BaseApplication.sIsXinhunan. When it is true there are three fixed pages and a DslTabLayout;
 * otherwise pages come from the app config's short-video nav list and use a MySmartTabLayout.
 * onViewCreated runs header, pages, pager and then personal center in that order, because the
 * pager needs both the page list and the tab layout that the header exposes. An RxBus subscription
 * lets events switch the selected tab while the view exists, and hide/show and visibility-hint
 * changes are passed on to the current child page.
 */
package cn.com.elrotor.mobile.xhnmedia.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager
import cn.com.elrotor.mobile.common.router.loginutil.LoginService
import cn.com.elrotor.mobile.common.router.xhnmedia.XhnmediaRouter
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentMediaBinding
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.VideoLiveHomeFragment
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin.BenVideoLiveHomeFragmentV2
import cn.com.elrotor.mobile.xhnmedia.video.VideoFragment
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.elrotor.xhn.social_sdk_library.WebPageFragment
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

@Route(path = "/xhnmedia//mediafragment")
class MediaFragment : BaseMvpFragment<BasePresenterInterface<*>>() {

    /**
     * Filled by initPages; initViewPager and initDslTabLayout both read it, so it must be set
     * before either of them runs.
     */
    private lateinit var pages: FragmentPagerItems
    private lateinit var mNewsActionBar: FragmentHeaderView

    /**
     * Set only in the non-Xinhunan branch of initHeaderView and stays null in the other case.
     */
    private var smartTabLayout: MySmartTabLayout? = null
    /**
     * Set only when sIsXinhunan is true; initDslTabLayout does nothing while it is null.
     */
    private var dslTabLayout: DslTabLayout? = null
    var binding: FragmentMediaBinding? = null
    /**
     * Resolved once by route path when the fragment is constructed, and used only by
     * initPersonalCenter.
     */
    private val loginService = RouteServiceManager.provide(LoginService::class.java, "/user_service/login_util")

    override fun init() {

    }

    override fun getDataBindingView(viewGroup: ViewGroup?): View? {
        // Inflated with attachToRoot false; the returned root becomes the fragment's view and the
        // binding is kept in the field.
        binding = DataBindingUtil.inflate(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.fragment_media, viewGroup, false)
        return binding!!.root
    }

    override fun isUserDataBinding(): Boolean {
        return true
    }

    /**
     * No layout id is given here because the view comes from getDataBindingView.
     */
    override fun setContentView(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeaderView()
        initPages()
        initViewPager()
        initPersonalCenter()
        // Registration comes after the pager exists, since onJumpToNavigationItem looks up the
        // ViewPager.
        RxBus.getInstance().register(this)
    }

    private fun initHeaderView() {
        val headerViewModel = FragmentHeaderViewModel()
        headerViewModel.isShowLogo = false
        headerViewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.None
        if (BaseApplication.sIsXinhunan){
            headerViewModel.actionBarParams.itemsArrayRes = R.array.action_bar_config_for_media_tabs
        }else{
            headerViewModel.actionBarParams.itemsArrayRes = R.array.action_bar_config_for_media_tabs_xhncloud
        }
        headerViewModel.actionBarParams.title = ""
        // The bar is shown unless the app is configured to show the top bar background only on the
        // home page.
        headerViewModel.actionBarParams.visible = !BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.is_only_homepage_show_topbar_bg)
        if(resources.getBoolean(R.bool.is_show_other_topbar_bg)) {
            headerViewModel.actionBarParams.backgroundRes = R.drawable.other_topbar_bg
        }
        mNewsActionBar = FragmentHeaderView(context, headerViewModel)
        val rootView = requireView().findViewById<LinearLayout>(R.id.root_view)!!
        // Index 0 places the header above the children already in root_view.
        rootView.addView(mNewsActionBar, 0)

        // The cast must match the case: the header's tab view is expected to be a DslTabLayout
        // when sIsXinhunan is true and a MySmartTabLayout otherwise, and a mismatch throws
        // ClassCastException.
        if (BaseApplication.sIsXinhunan){
            dslTabLayout = mNewsActionBar.getSmartLayout() as DslTabLayout
        }else{
            smartTabLayout = mNewsActionBar.getSmartLayout() as MySmartTabLayout
            smartTabLayout!!.setCustomTabView(R.layout.media_tab_layout_cloud, R.id.custom_tab_title)
            // Title style changes are turned off when isBenShiPin is set.
            smartTabLayout!!.setChangeTitleStyleEnable(!BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.isBenShiPin))
        }

    }

    private fun initPages() {
        pages = FragmentPagerItems(requireContext())
        if (BaseApplication.sIsXinhunan) {
            pages.add(FragmentPagerItem.of("直播", VideoLiveHomeFragment::class.java, arguments
                    ?: Bundle()))
            pages.add(FragmentPagerItem.of("目击者", WitnessHomeFragment::class.java, arguments
                    ?: Bundle()))
            pages.add(FragmentPagerItem.of("视频", VideoFragment::class.java, arguments
                    ?: Bundle()))
        } else{
            // If the config or its list is null, no pages are added and initViewPager skips setup;
            // otherwise entries become pages in list order, so types "1", "2" and "5" with
            // isBenShiPin false give a witness page and then two web pages.
            AppConfigInstance.getInstance()?.getShortVideoNavList()?.let {
                for (shortVideoNavBean in it) {
                    if ("1" == shortVideoNavBean.type) {
                        pages
                            ?.add(
                                FragmentPagerItem
                                    .of(
                                        shortVideoNavBean.title,
                                        WitnessHomeFragment::class.java,
                                        arguments
                                    )
                            )
                    } else if ("2" == shortVideoNavBean.type && BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.isBenShiPin)) {
                        // 本视频
                        val param = NewsListParams()
                        // The nav title goes into NewsListParams, which is serialized to JSON
                        // under NewsListFragmentParams for the child page.
                        param.title = shortVideoNavBean.title
                        val bundle = Bundle()
                        bundle.putString("NewsListFragmentParams", GsonUtils.toJson(param))
                        // placeholder url
                        bundle.putString("url", "1111")
                        pages?.add(
                            FragmentPagerItem.of(
                                shortVideoNavBean.title,
                                BenVideoLiveHomeFragmentV2::class.java,
                                bundle
                            )
                        )
                    } else {
                        // Reached for any other type, and also for type "2" when isBenShiPin is
                        // false; the page then loads the nav entry's url.
                        val bundle = Bundle()
                        bundle.putString("url", shortVideoNavBean.url)
                        pages?.add(
                            FragmentPagerItem.of(
                                shortVideoNavBean.title,
                                WebPageFragment::class.java,
                                bundle
                            )
                        )
                    }
                }
            }
        }
    }

    private fun initViewPager() {
        // With no pages nothing is set up and pagerAdapter stays null, which makes onHiddenChanged
        // and setUserVisibleHint return early.
        if (pages.size > 0) {
            pagerAdapter =
                MediaPagerAdapter(childFragmentManager, pages!!)
            requireView().findViewById<ViewPager>(R.id.mViewPager)!!.run {
                adapter = pagerAdapter
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                // With the three fixed pages a limit of 3 keeps every page alive, so switching
                // tabs does not recreate them.
                offscreenPageLimit = 3
                if (BaseApplication.sIsXinhunan) {
                    initDslTabLayout()
                } else {
                    smartTabLayout?.setViewPager(this)
                }
                // The starting tab comes from XhnmediaRouter.mediaTabIndex and is applied after
                // the adapter and tab layout are attached.
                currentItem = XhnmediaRouter.mediaTabIndex
            }

            if (!BaseApplication.sIsXinhunan) {
                // Theme binding applies only to the smart tab layout case and runs after
                // setViewPager has linked the tabs.
                ThemeManager.getInstance().bindTabLayoutTheme(
                    this,
                    smartTabLayout,
                    pagerAdapter,
                    requireView().findViewById<ViewPager>(R.id.mViewPager)!!,
                    true
                )
            }
        }
    }

    private fun initDslTabLayout() {
        if (dslTabLayout != null){
            // One TextView is added per page in page order, so tab i maps to page i; the root of
            // item_media_tablayout_view must be a TextView or the cast throws.
            for (tab in pages){
                val inflater = View.inflate(requireContext(), R.layout.item_media_tablayout_view,null)
                val item = inflater as TextView
                item.text = tab.title
                dslTabLayout?.addView(item)
            }
            // Links the tabs and pager so that selecting either one moves the other.
            ViewPager1Delegate.install(requireView().findViewById<ViewPager>(R.id.mViewPager)!!,dslTabLayout!!)
        }
    }

    private fun initPersonalCenter() {
        if (!BaseApplication.sIsXinhunan) {
            // Only for the non-Xinhunan case; the user's head image is loaded into personalCenter
            // with #f3f3f3 passed as the default color.
            loginService.loadUserHeadWithDefault(
                BaseApplication.INSTANCE!!,
                requireView().findViewById<ImageView>(R.id.personalCenter)!!,
                Color.parseColor("#f3f3f3"),
                0
            )
        }
    }

    @Subscribe
    fun onJumpToNavigationItem(event: JumpToNavigationItemPageIndexEvent) {
        // Only events with tabId "3" switch pages here; ViewPager clamps an index outside 0 to
        // count-1 to the nearest valid page.
        if (event.tabId == "3") {
            requireView().findViewById<ViewPager>(R.id.mViewPager)!!.run {
                currentItem = event.index
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The jump handler reads this view, so events stop with it; onViewCreated registers again.
        RxBus.getInstance().unregister(this)
    }

    private var pagerAdapter: MediaPagerAdapter? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (pagerAdapter == null){
            return
        }
        view?.findViewById<ViewPager>(R.id.mViewPager)?.let {
            // The current child's hint is the opposite of hidden, so hiding this fragment (hidden
            // true) marks the visible child page as not visible.
            pagerAdapter?.instantiateFragment(
                it,
                it.currentItem
            )?.userVisibleHint = !hidden
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Logcat.D("NewsIndicatorFragment", "onHiddenChanged-------$this---------$isVisibleToUser")
        super.setUserVisibleHint(isVisibleToUser)
        // A hint that arrives before the pager is set up is only stored by super and not passed
        // on.
        if (pagerAdapter == null){
            return
        }
        view?.findViewById<ViewPager>(R.id.mViewPager)?.let {
            // The current child page receives the same visibility flag as this fragment.
            pagerAdapter?.instantiateFragment(
                it,
                it.currentItem
            )?.userVisibleHint = isVisibleToUser
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also unregisters when the fragment itself is destroyed, in addition to the call in
        // onDestroyView.
        RxBus.getInstance().unregister(this)
    }
}
