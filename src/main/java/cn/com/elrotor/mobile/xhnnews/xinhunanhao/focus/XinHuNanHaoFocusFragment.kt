/*
 * Hosts a Compose screen inside a Fragment. Logged out, it shows a login prompt. Logged in, it
 * wraps content in Tips, then shows either an embedded selection fragment or the followed-accounts
 * list, chosen by the first item's recommendList. lifecycleStatus and loginState are Compose state
 * written by the fragment callbacks, so the composition redraws when they change. RxBus
 * registration happens in onResume. Login and follow-change events then refresh the shared view
 * model.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus.ON_CREATE
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus.ON_DESTROY
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus.ON_PAUSED
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus.ON_RESUMED
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.RemoveRecyclerviewItemEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.composebase.theme.ComposeTheme
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus.XinHuNanHaoSelectFocusFragment

import com.alibaba.android.arouter.launcher.ARouter
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.head.XinHuNanHaoHead

class XinHuNanHaoFocusFragment : Fragment() {

    /**
     * Kept so onDestroy can clear the ComposeView and drop the reference.
     */
    private var composeView: View? = null

    /**
     * Assigned in onCreateView. Event handlers run only after registration in onResume, which
     * comes later.
     */
    private var viewModel: XinHuNanHaoFocusComposableModel? = null

    // 用于UI的页面生命周期
    private val lifecycleStatus = mutableStateOf(ON_CREATE)

    /**
     * Read once at construction and again on each onResume, so coming back from the login screen
     * switches to the logged-in content.
     */
    private val loginState = mutableStateOf(SharedPreferencesTools.isLogin())

    @Composable
    fun FocusNoLoginComposable() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(top = scaledWidthDp(100)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.mipmap.tips_no_login_xhnh),
                contentDescription = null,
                modifier = Modifier
                    .width(scaledWidthDp(210))
                    .height(scaledWidthDp(210)),
            )
            // The corner radius of 15 is half the height of 30, which rounds the ends fully into a
            // pill.
            Box(
                modifier = Modifier
                    .width(scaledWidthDp(90))
                    .height(scaledWidthDp(30))
                    .border(
                        BorderStroke(1.dp, Color(0xFFFFC9C9)),
                        RoundedCornerShape(scaledWidthDp(15))
                    )
                    .clickable {
                        // Opens the route registered for login through ARouter. The screen then
                        // updates through LoginEvent and the login check in onResume.
                        ARouter.getInstance().build("/user/login").navigation()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "立即登录",
                    color = Color(0xFFFE6363),
                    fontSize = scaledWidthSp(13),
                )
            }
        }
    }

    @Composable
    fun SelectFocusListComposable() {
        // The factory runs when this node enters the composition, so each entry creates a new
        // XinHuNanHaoSelectFocusFragment wrapped in FragmentView.
        AndroidView(
            factory = { ctx ->
                FragmentView(ctx, XinHuNanHaoSelectFocusFragment())
            },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White)
        )
    }

    @Subscribe
    fun onRemoveRecyclerviewItemEvent(event: RemoveRecyclerviewItemEvent) {
        // Removes the list item whose id matches the event's baseUUID.
        viewModel!!.removeBaseViewModel(event.baseUUID)
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // Only a login triggers work here. A logout shows up when onResume re-reads loginState.
        if (event.isLogin) {
            // 刷新
            viewModel?.run {
                // Sets the view status to LOADING before refresh is requested.
                viewStatus.value = ViewStatus.LOADING
                refresh()
            }
        }
    }

    @Subscribe
    fun onFocusChangeEvent(event: XinHuNanHaoFocusChangeEvent) {
        // Refreshes without resetting viewStatus, unlike onLoginEvent.
        viewModel?.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The activity is the owner, so the view model outlives this fragment's view. The fragment
        // arguments serve as the default saved state.
        val viewModelProvider = ViewModelProvider(
            requireActivity(),
            SavedStateViewModelFactory(
                BaseApplication.INSTANCE,
                requireActivity(),
                arguments
            )
        )
        // The key picks out this instance among view models of the same class stored in the
        // activity.
        viewModel = viewModelProvider.get(
            "XinHuNanHaoFocusFragment",
            XinHuNanHaoFocusComposableModel::class.java
        )


        composeView = ComposeView(requireContext()).apply {
            setContent {
                ComposeTheme {
                    // Ties disposal of the composition to the destruction of the view tree's
                    // lifecycle owner.
                    this@apply.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    // Reading loginState.value here makes this branch recompose when onResume
                    // changes it.
                    if (loginState.value) {
                        Tips(viewModel!!,
                            startNoNetworkActivity = {
                                startActivity(Intent(activity, NoNetworkActivity::class.java))
                            },
                            content = {
                                // 有推荐的专题，则显示"我的关注"列表，否则显示专题选择列表
                                viewModel!!.run {
                                    // With an empty displayList nothing is drawn inside Tips.
                                    if (displayList.size > 0) {
                                        // Assumes the first item is a XinHuNanHaoFocusViewModel.
                                        // Any other type throws ClassCastException.
                                        if ((displayList[0] as XinHuNanHaoFocusViewModel).recommendList.isEmpty()) {
                                            // 推荐为空，显示专题选择
                                            SelectFocusListComposable()
                                        } else {
                                            // 推荐不为空，显示我的关注列表
                                            NewsListComposable(
                                                paddingTop = 0.dp,
                                                viewModel = viewModel!!,
                                                params = null,
                                                isVisible = derivedStateOf {
                                                    // Narrows the fragment status for the list.
                                                    // ON_RESUMED and ON_DESTROY pass through, while
                                                    // ON_CREATE or ON_PAUSED become ON_PAUSED.
                                                    // derivedStateOf recomputes whenever lifecycleStatus
                                                    // is written.
                                                    when (lifecycleStatus.value) {
                                                        ON_RESUMED -> ON_RESUMED
                                                        ON_DESTROY -> lifecycleStatus.value
                                                        else -> ON_PAUSED
                                                    }
                                                },
                                                startNoNetworkActivity = {
                                                    startActivity(Intent(activity, NoNetworkActivity::class.java))
                                                },
                                                lazyColumnItemWrapper = xinHuNanHaoFocusContent
                                            )

                                        }
                                    }
                                }

                            })
                    } else {
                        // Shown whenever the stored login flag is false.
                        FocusNoLoginComposable()
                    }
                }
            }
        }
        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onResume, so no events reach this fragment after
        // destruction.
        RxBus.getInstance().unregister(this)
        // Setting ON_DESTROY lets the list's isVisible state report destruction rather than pause.
        lifecycleStatus.value = ON_DESTROY
        if (composeView != null && composeView is ComposeView) {
            (composeView as ComposeView).removeAllViews()
        }
        composeView = null
    }

    override fun onPause() {
        super.onPause()
        lifecycleStatus.value = ON_PAUSED
    }

    override fun onResume() {
        super.onResume()
        // Registration runs on every resume, while unregistration happens only in onDestroy.
        RxBus.getInstance().register(this)
        lifecycleStatus.value = ON_RESUMED
        // Re-reads the login flag so a login completed on another screen is picked up on return.
        loginState.value = SharedPreferencesTools.isLogin()
    }

    /**
     * 当跳转页面或者划出指定页面的时候 [isVisibleToUser]为false
     * 用户在当前页面滑动时为true
     * @param isVisibleToUser Boolean
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility hints from a pager write the same state as onResume and onPause, so swiping
        // away marks the list ON_PAUSED even while the fragment stays resumed.
        if (isVisibleToUser) {
            lifecycleStatus.value = ON_RESUMED
        } else {
            lifecycleStatus.value = ON_PAUSED
        }
    }
}

/**
 * 关注页面 Composable
 */
internal val xinHuNanHaoFocusContent: @Composable (model: BaseComposableModel, content: @Composable (model: BaseComposableModel) -> Unit) -> Unit =
    { model, content ->
        XinHuNanHaoHead(
            (model as BaseViewModel).router,
            NewsListComposableServiceManager.getService(model.javaClass.name)
                ?.backgroundColor
                ?: Color.White
        ) {
            // Each list item is wrapped in XinHuNanHaoHead using the model's router. The
            // background comes from the service registered under the model's class name and falls
            // back to white when none is found. For example, XinHuNanHaoFocusViewModel resolves to
            // XinHuNanHaoFocusHorViewComposable, which is white.
            content(model)
        }
    }
