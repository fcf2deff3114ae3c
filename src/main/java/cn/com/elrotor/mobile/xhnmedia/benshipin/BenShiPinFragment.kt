/*
 * Shows a header and three tappable areas on one screen: a personal works entry, a publish button
 * and a call-phone row. onViewCreated builds the header first, then attaches the click listeners,
 * then subscribes to the rx bus. onDestroy removes that subscription. The publish button and a
 * BenShiPinSubmitEvent both ask for storage, audio and camera permissions and open the publish
 * flow only once they are granted. A BenShiPinOpenActEvent opens the personal home page on its
 * second tab.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel
import cn.com.elrotor.mobile.common.router.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.router.loginutil.LoginService
import cn.com.elrotor.mobile.common.rxbusevent.BenShiPinOpenActEvent
import cn.com.elrotor.mobile.common.rxbusevent.BenShiPinSubmitEvent
import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.xhnmedia.R
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.fragment_ben_media.*

class BenShiPinFragment : BaseFragment() {

    // onRequestPermissionsResult compares incoming results against this code.
    val permissionRequestCode = 10111

    // Stays null until setupHeader creates the header and inserts it.
    var headerView: FragmentHeaderView? = null

    /**
     * 登录
     */
    private val loginService =
        RouteServiceManager.provide<LoginService>(LoginService::class.java, "/user_service/login_util")

    /**
     * 本视频服务
     */
    private val benShiPinService = VocServiceLoader.loadService(BenShiPinService::class.java)


    private fun callPhone() {
        DexterExt.checkPermissions(activity, DexterExt.permissions(Manifest.permission.CALL_PHONE),
            object : DexterExt.CheckPermissionCallback() {
                override fun onGranted() {
                }
            })
    }

    /**
     * 设置Header
     */
    private fun setupHeader() {
        val headerViewModel = FragmentHeaderViewModel()
        headerViewModel.isShowTabLayout = false
        headerViewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.None
        headerViewModel.actionBarParams.run {
            itemsArrayRes = R.array.action_bar_config_for_other_tabs_xhn
            // requireArguments throws IllegalStateException if the fragment was created without
            // arguments. A missing "title" key gives a null title.
            title = requireArguments().getString("title")
            // The action bar is hidden whenever the is_only_homepage_show_topbar_bg resource is
            // true.
            visible = !BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.is_only_homepage_show_topbar_bg)
        }
        if (resources.getBoolean(R.bool.is_show_other_topbar_bg)) {
            // Without this flag the header keeps its default background.
            headerViewModel.actionBarParams.backgroundRes = R.drawable.other_topbar_bg
        }
        headerView = FragmentHeaderView(context, headerViewModel)
        // Index 0 makes the header the first child of root_view, ahead of the inflated layout's
        // own children.
        root_view.addView(headerView, 0)
        // This runs after addView, so the findViewById search in root_view also covers views
        // inside the header that was just added.
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(
            activity,
            root_view.findViewById(R.id.top_bar)
        )
    }

    private fun initViews() {
        setupHeader()
    }

    private fun bindClickListeners() {
        personal_tougao_tv.setOnClickListener(::onPersonalWorksClick)
        // The publish animation starts together with listener binding, so it begins once each time
        // the view is created.
        lottie_publish.playAnimation()
        fab.setOnClickListener(::onFabClick)
        layout_call_phone.setOnClickListener(::onCallPhoneClick)
    }

    /**
     * 个人投稿点击
     */
    private fun onPersonalWorksClick(v: View) {
        // Opens the personal home page with the personal layout shown. No jumpTab is passed here,
        // unlike the bus handler below.
        ARouter.getInstance().build("/witness/personal_home_page")
            .withString("title", "个人作品集")
            .withBoolean("isShowPersonalLayout", true)
            .navigation()
    }

    /**
     * 本视频 + 按钮事件
     */
    private fun onFabClick(v: View) {
        DexterExt.checkPermissions(activity, DexterExt.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA), object : DexterExt.CheckPermissionCallback() {
            override fun onGranted() {
                // The service is looked up again on every tap. The ?. skips openPublish if the
                // loader yields null.
                VocServiceLoader.loadService(BenShiPinService::class.java)?.openPublish(mContext)
            }

        })

    }

    /**
     * 拨打电话事件
     */
    private fun onCallPhoneClick(v: View) {
        callPhone()
    }

    // Delivered only while subscribed, between bindRxBus in onViewCreated and unBindRxBus in
    // onDestroy. It uses the same route as onPersonalWorksClick but adds jumpTab 1.
    @Subscribe
    fun onOpenActEvent(event: BenShiPinOpenActEvent) {
        ARouter.getInstance().build("/witness/personal_home_page")
            .withString("title", "个人作品集")
            .withBoolean("isShowPersonalLayout", true)
            .withInt("jumpTab",1)
            .navigation()
    }

    @Subscribe
    fun onSubmitEvent(event: BenShiPinSubmitEvent) {
        // Asks for the same three permissions as onFabClick, but calls openPublish on the service
        // field loaded when the fragment was built.
        DexterExt.checkPermissions(activity, DexterExt.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA), object : DexterExt.CheckPermissionCallback() {
            override fun onGranted() {
                benShiPinService.openPublish(mContext)
            }

        })

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_ben_media, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unBindRxBus()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks only the first result. For example, with request code 10111 and grantResults
        // [PERMISSION_GRANTED], callPhone runs again. An empty array or a different code does
        // nothing.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            callPhone()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header and the listeners need the inflated view, so they are set up here and not in
        // onCreateView.
        initViews()
        bindClickListeners()
        bindRxBus()
    }
}
