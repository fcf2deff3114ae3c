/*
 * Shows one account's personal page: a collapsing header with name, avatar, background, label and
 * a follow switch, above a tabbed pager of that account's content. onAttach reads the account id,
 * name and avatar from the arguments. The view model reports the loaded page through
 * modelListener, which stores the bean in personalData and binds it to the header. The follow
 * state is set from that bean, changed by toggleFocus, and fetched again by fetchFocusStatus after
 * a login event. RxBus is bound in onViewCreated and unbound in onDestroy, and the back button
 * posts a BackEvent on that bus.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.lifecycleOwner
import cn.com.elrotor.mobile.common.router.loginutil.BackEvent
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao.XinHuNanHaoApiInterface
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentXhnhPersonalBinding
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoPersonalPageData
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.personalpage.XHNHPersonalPageAdapter
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.personalpage.XHNHPersonalViewModel
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.alibaba.android.arouter.launcher.ARouter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.elrotor.xhn.social_sdk_library.CustomShare
import kotlinx.coroutines.launch

class XinHuNanHaoPersonalFragment : MvvmFragment<FragmentXhnhPersonalBinding, XHNHPersonalViewModel, XinHuNanHaoPersonalPageData>(),
    View.OnClickListener {

    /**
     * Stays -1 when the arguments carry no id. It is passed to the view model, the page adapter
     * and both follow requests.
     */
    private var accountId: String = "-1"
    private var accountName: String = "新湖南网友"
    private var avatar: String = ""
    /**
     * Nothing in this class assigns pageType, so the page adapter receives "-1".
     */
    private var pageType: String = "-1"

    /**
     * Assigned only in onLoadFinish. toggleFocus and the share button check isInitialized, so they
     * do nothing until the first successful load.
     */
    private lateinit var personalData: XinHuNanHaoPersonalPageData

    /**
     * Handed to the view model in createViewModel. A null bean is ignored, and a failed load
     * changes nothing on screen.
     */
    var modelListener: IBaseModelListener<XinHuNanHaoPersonalPageData> = object : IBaseModelListener<XinHuNanHaoPersonalPageData> {
        override fun onLoadFinish(
            model: MvvmBaseModel<*, *>?,
            personalData: XinHuNanHaoPersonalPageData?,
            vararg pageResult: PagingResult
        ) {
            personalData?.let {
                // 保存数据
                this@XinHuNanHaoPersonalFragment.personalData = it
                // 显示数据
                bindPersonalData(it)
            }
        }

        override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {
            // 不显示失败信息
        }
    }

    /**
     * Sends 0 when isFollow is "1" and 1 for any other value, including null. The local flag is
     * flipped and the switchers redrawn only when statecode is 1, so a failed request leaves the
     * switch as it was.
     */
    private fun toggleFocus() {
        if (!::personalData.isInitialized) return
        if (SharedPreferencesTools.isLogin()) {
            lifecycleScope.launch {
                // sAppId only gates the call here; its value is not sent.
                BaseApplication.sAppId?.let {
                    val response = VocServiceLoader.loadService(IXinHuNanHaoService::class.java).apiFocus(accountId, if (personalData.isFollow == "1") 0 else 1)
                    // 处理调用api的结果
                    if (response.statecode == 1) {
                        if (personalData.isFollow == "1") {
                            personalData.isFollow = "0"
                        } else {
                            personalData.isFollow = "1"
                        }
                        updateFocusState(personalData.isFollow == "1")
                    }
                }
            }
        } else {
            // When the user is not logged in, opens the login route instead. The follow status is
            // fetched again on the LoginEvent that follows.
            ARouter.getInstance()
                .build("/user/login")
                .navigation()
        }
    }

    private fun setupAppBar() {
        // A transparent expanded title hides the toolbar layout's own title text while the header
        // is open.
        viewDataBinding.collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandableAppBar);
        viewDataBinding.collapsingToolbarLayout.setExpandedTitleColor(resources.getColor(android.R.color.transparent));
        // The offset listener is added only on API 23 and above, so on older devices the spacer
        // and the title bar keep their layout values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewDataBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, i ->
                val layoutPrams = viewDataBinding.topSpacer.layoutParams as LinearLayout.LayoutParams
                // 随折叠偏移量增加高度
                val min = resources.getDimension(R.dimen.x10).toInt() + (resources.getDimension(R.dimen.x55).toInt()) * (-i) / 879
                layoutPrams.height = (min);

                // The title bar stays invisible until the offset passes -500, e.g. i = -600 gives
                // 255 * 600 / 879 = 174 of 255.
                if (i < -500) {
                    viewDataBinding.titleBar.alpha = (255 * -i / 879) / 255f
                } else {
                    viewDataBinding.titleBar.alpha = (0f)
                }
                // Assigning layoutParams back makes the spacer lay itself out again at the new
                // height.
                viewDataBinding.topSpacer.layoutParams = layoutPrams
            }
        }
    }

    // 初始化界面
    private fun initViews() {
        // The header switch and the toolbar switch share one toggle, and updateFocusState redraws
        // both, so they stay in step.
        viewDataBinding.focusSwitcher.setOnClickListener{
            toggleFocus()
        }

        viewDataBinding.toolbarFocusSwitcher.setOnClickListener{
            toggleFocus()
        }

        viewDataBinding.btnShare.setOnClickListener {
            if (!::personalData.isInitialized) return@setOnClickListener
            // Assumes the fragment's context is an Activity.
            CustomShare.share(
                context as Activity?,
                personalData.shareTitle,
                personalData.shareContent,
                personalData.shareUrl.toString(),
                personalData.shareImageUrl,
                false,
                false,
                false,
                false,
                null
            )
        }
        // Shows the name and avatar from the arguments before any network data arrives. Empty
        // values leave the layout's defaults in place.
        activity?.runOnUiThread {
            viewDataBinding.apply {
                if (accountName.isNotEmpty()) {
                    tvAccountName.text = accountName
                    tvToolbarAccountName.text = accountName
                }
                if (avatar.isNotEmpty()) {
                    context?.let {
                        CommonTools.loadCircleImageWithBorder(it, avatar, ivAvatar, R.mipmap.pc_default_head, R.drawable.icon_witness_head, ContextCompat.getColor(it, R.color.white))
                        CommonTools.loadCircleImageWithBorder(it, avatar, ivToolbarAvatar, R.mipmap.pc_default_head, R.drawable.icon_witness_head, ContextCompat.getColor(it, R.color.white))
                    }
                }
            }
        }


        XHNHPersonalPageAdapter(accountId, pageType, childFragmentManager).apply {
            // The pager keeps one page on each side alive. The tab layout is linked through the
            // delegate before the adapter is set.
            viewDataBinding.mViewPager.offscreenPageLimit = 1
            ViewPager1Delegate.install(viewDataBinding.mViewPager, viewDataBinding.tabLayout)
            viewDataBinding.mViewPager.adapter = this
        }

        setupAppBar()
    }


    private fun bindPersonalData(data: XinHuNanHaoPersonalPageData) {
        // Binds the whole bean through data binding. The background and label are then applied by
        // hand, and only when present.
        viewDataBinding.setData(data)
        // 更新背景图片
        data.backgroundUrl?.let {
            loadBackgroundImage(it)
        }
        updateFocusState(data.isFollow == "1")

        // A null or empty label leaves tvLabel at its layout visibility.
        data.label?.let {
            if (it.isNotEmpty()) {
                activity?.runOnUiThread {
                    viewDataBinding.tvLabel.visibility = View.VISIBLE
                    viewDataBinding.tvLabel.text = data.label
                }
            }
        }
    }

    private fun updateFocusState(isFocused: Boolean) {
        activity?.runOnUiThread {
            // Child 1 is the followed look and child 0 the unfollowed one.
            viewDataBinding.focusSwitcher.displayedChild = if(isFocused)1 else 0
            viewDataBinding.toolbarFocusSwitcher.displayedChild = if(isFocused)1 else 0
        }
    }

    override fun createViewModel(): XHNHPersonalViewModel {
        return XHNHPersonalViewModel(accountId, modelListener)
    }

    /**
     * Invoked by RxBus while the fragment is bound. Only a login triggers a refetch; a logout
     * leaves the switch as it is.
     */
    @Subscribe
    fun onLoginEvent(loginEvent: LoginEvent) {
        if (loginEvent.isLogin) {
            fetchFocusStatus()
        }
    }

    fun loadBackgroundImage(imageUrl: String) {
        activity?.runOnUiThread {
            // The same drawable serves as both placeholder and error image.
            CommonTools.loadImage(context, imageUrl, viewDataBinding.ivBackground, R.mipmap.persoanl_home_bg, R.mipmap.persoanl_home_bg)
        }
    }

    fun fetchFocusStatus() {
        if (SharedPreferencesTools.isLogin()) {
            // Launches in the scope of the context's lifecycle owner rather than the fragment's
            // own. If that lookup returns null, nothing is requested.
            requireContext().lifecycleOwner()?.lifecycleScope?.launch {
                val response = VocRmtApi.create(XinHuNanHaoApiInterface::class.java)
                    .isFocus(BaseApplication.sAppId!!, accountId, SharedPreferencesTools.getUserInfo("uid"))
                // A success with status 1 means followed; any other status, or null data, shows
                // not followed. API and other errors leave the switches unchanged.
                when (response) {
                    is NetworkResponse.Success -> updateFocusState(response.body.data?.status == 1)
                    is NetworkResponse.ApiError -> {
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_xhnh_personal
    }

    override fun getFragmentTag(): String {
        return "XinHuNanHaoPersonalFragment"
    }

    /**
     * Left empty; loaded data reaches the screen through modelListener instead.
     */
    override fun onNetworkResponded(sender: List<XinHuNanHaoPersonalPageData>?, isDataUpdated: Boolean) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The getString default covers a missing key, and the elvis covers missing arguments or a
        // null value.
        accountId = arguments?.getString("accountId", "-1") ?: "-1"
        accountName = arguments?.getString("accountName", "新湖南网友") ?: "新湖南网友"
        avatar = arguments?.getString("avatar", "") ?: ""

    }

    override fun onViewCreated() {

        // The back button goes through onClick. RxBus is bound before initViews so that a login
        // event during setup is received.
        viewDataBinding.btnBack.setOnClickListener(this)
        bindRxBus()
        initViews()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back is posted as an event instead of being handled here; clicks on any other id are
            // ignored.
            R.id.btnBack -> RxBus.getInstance().post(BackEvent())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with bindRxBus in onViewCreated, so onLoginEvent stops being called after
        // destruction.
        unBindRxBus()
    }
}
