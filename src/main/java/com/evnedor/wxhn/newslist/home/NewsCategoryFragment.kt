/*
 * Shows one news category either as a pull-to-refresh web page or as Compose news lists. The
 * params arrive as a serialized argument in onAttach, and onViewCreated picks the mode: a "url" or
 * "1" class type with a non-empty url inflates the web view stub and returns. Any other case
 * builds a Compose tree with either a single list or a pager of sub-channels. The lifecycle
 * callbacks and onPageSelected write a shared status state that each list derives its visibility
 * from. They also forward pause and resume to the web view while it is showing, and onDestroyView
 * marks the status destroyed and releases the web view.
 */
package com.evnedor.wxhn.newslist.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.SecondChannelListComposable
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.theme.ComposeTheme
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.FragmentNewsCategoryBinding
import com.evnedor.wxhn.newslist.home.airefresh.ComposeAiRefreshNewsListComposableModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.NewsListWithBannerComposableModel
import com.evnedor.wxhn.newslist.home.toutiao.ToutiaoNewsListViewModel
import com.evnedor.wxhn.newslist.home.views.webview.NewsListWebview
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.smtt.sdk.WebView

class NewsCategoryFragment : androidx.fragment.app.Fragment(), ViewPager.OnPageChangeListener {


    /**
     * Set only in web mode and cleared in onDestroyView, so the callbacks null-check it before
     * use.
     */
    private var webView: NewsListWebview? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var binding: FragmentNewsCategoryBinding? = null
    private var params: NewsListParams? = null
    /**
     * Read inside derivedStateOf in showNewsList, so each write here changes the visibility passed
     * to every list shown.
     */
    private val status = mutableStateOf(ComposableStatus.ON_CREATE)
    val delayMillis = 300

    /**
     * Returns false for the three listed types; read history is matched case-sensitively and my
     * favorite ignoring case. A null classType matches none of them, so it counts as regular.
     */
    private fun isRegularClassType(classType: String?): Boolean {
        return NewsListStringType.LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST.value != classType
                && NewsListStringType.READ_HISTORY.value != classType
                && !NewsListStringType.MY_FAVORITE.value.equals(classType, ignoreCase = true)
    }

    /**
     * Builds or reuses the model for one list and renders it. The visibility it passes depends on
     * both the fragment status and, for pager pages, the selected page.
     */
    @Composable
    fun showNewsList(
        pagerState: PagerState,
        position: Int,
        showTopSpace: Boolean = false,
        newsListParams: NewsListParams
    ) {
        // Uses the same key that onAttach reads; the factory gets this bundle as default args for
        // the model's saved state.
        val bundle = Bundle().apply {
            putSerializable(
                "NewsListFragmentParams", newsListParams
            )
        }

        // TOUTIAO and TUIJIAN are compared ignoring case; any other value, null included, gets the
        // banner model.
        val modelClass = when {
            NewsListStringType.TOUTIAO.value.equals(
                newsListParams.classType,
                ignoreCase = true
            ) -> ToutiaoNewsListViewModel::class.java
            NewsListStringType.TUIJIAN.value.equals(
                newsListParams.classType,
                ignoreCase = true
            ) -> ComposeAiRefreshNewsListComposableModel::class.java
            else -> NewsListWithBannerComposableModel::class.java
        }

        // The key joins the serialized params with the city code, so each sub-channel and each
        // city gets its own activity-scoped model, and changing city creates a new model instead
        // of reusing the old list.
        // The store alone, not the activity: with the activity, the factory would build the
        // model's saved state from the activity's extras instead of this page's params.
        val model: BaseNewsListViewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            SavedStateViewModelFactory(BaseApplication.INSTANCE, requireActivity(), bundle)
        ).get(
            GsonUtils.toJson(newsListParams) + ChangeCityColumnLiveData.getCityCode(),
            modelClass
        ) as BaseNewsListViewModel

        // Only pager pages, where showTopSpace is true, get the 45 scaled dp top padding.
        NewsListComposable(
            paddingTop = if (showTopSpace) 45.scaledWidthDp else 0.dp,
            viewModel = model,
            params = newsListParams,
            isVisible = derivedStateOf {
                // Example: the fragment is resumed, the pager shows page 1, and this is page 2, so
                // the result is ON_PAUSED. A plain list at position 0 with no top space is resumed
                // whenever the fragment is.
                if (status.value == ComposableStatus.ON_RESUMED &&
                    (!showTopSpace || pagerState.currentPage == position)
                )
                    ComposableStatus.ON_RESUMED
                else {
                    // Destroy is passed through unchanged, so lists can tell a torn-down view from
                    // a paused one.
                    if (status.value == ComposableStatus.ON_DESTROY)
                        status.value
                    else
                        ComposableStatus.ON_PAUSED
                }
            },
            startNoNetworkActivity = {
                startActivity(Intent(activity, NoNetworkActivity::class.java))
            }) { m, c ->
            NewsCategoryContent.Content(m, c)
            // Each item is drawn by the category content, followed by a line spacer.
            LineSpace()
        }
    }

    /**
     * Reading the params here makes them available before any view exists. arguments!! throws if
     * the fragment was created without arguments.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        params =
            arguments!!.getSerializable("NewsListFragmentParams") as NewsListParams?
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding is kept for onViewCreated and onResume, which dereference it with !!.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news_category, container, false)
        return binding!!.root
    }

    /**
     * The status is marked destroyed first so lists stop treating themselves as paused. The web
     * view is then destroyed and nulled so a later onPause or onResume skips it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        status.value = ComposableStatus.ON_DESTROY
        webView?.destroy()
        webView = null
        refreshLayout = null
    }

    override fun onPause() {
        super.onPause()
        status.value = ComposableStatus.ON_PAUSED
        Logcat.D(
            "NewsCategoryFragment",
            "${params?.title}setUserVisibleHint-------" + this + "---------onPause"
        )
        // Pause is forwarded only while the web view is visible.
        if (webView != null && webView!!.visibility == View.VISIBLE) webView!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        Logcat.D(
            "NewsCategoryFragment",
            "${params?.title}setUserVisibleHint-------" + this + "---------onResume"
        )
        // The compose view is hidden only in web mode, so this event is posted only for web pages.
        // It is tagged with this category's title.
        if (binding!!.composeView.visibility == View.GONE) {
            RxBus.getInstance().post(
                MainActivityBottomItemNewsButtonUpdateEvent(
                    false,
                    false,
                    "NewsCategoryFragment_${params!!.title}"
                )
            )
        }
        // Every list whose page is current becomes visible again through the derived state.
        status.value = ComposableStatus.ON_RESUMED
        if (webView != null && webView!!.visibility == View.VISIBLE) webView!!.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super removes everything super saved, so the saved bundle holds nothing
        // for restore.
        outState.clear()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * This marks the lists resumed for any selected position; nothing here sets paused on
     * deselection.
     */
    override fun onPageSelected(position: Int) {
        status.value = ComposableStatus.ON_RESUMED
    }

    override fun onPageScrollStateChanged(state: Int) {

    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Web mode needs both a "url" or "1" class type and a non-empty url. Otherwise it falls
        // through to Compose.
        if ("url".equals(
                params!!.classType,
                ignoreCase = true
            ) || "1".equals(params!!.classType, ignoreCase = true)
        ) {
            if (!TextUtils.isEmpty(params!!.url)) {
                binding!!.composeView.visibility = View.GONE
                // The stub's layout is a SmartRefreshLayout holding the web view with id
                // webview_fragment.
                refreshLayout = binding!!.viewStub.viewStub!!.inflate() as SmartRefreshLayout
                webView = refreshLayout!!.findViewById(R.id.webview_fragment)
                webView!!.loadUrl(params!!.url)
                // Pull to refresh reloads the page. onPageFinished below then ends the refresh
                // animation, also after the first load.
                refreshLayout!!.setOnRefreshListener { layout: RefreshLayout ->
                    webView!!.reload()
                }
                webView!!.setWebViewClient(object : X5WebView.MyWebViewClient(webView) {
                    override fun onPageFinished(
                        webView: WebView,
                        s: String
                    ) {
                        super.onPageFinished(webView, s)
                        refreshLayout!!.finishRefresh()
                    }

                })
                // A web page has nothing to page in, so load-more is turned off; the return skips
                // the Compose setup.
                refreshLayout!!.setEnableLoadMore(false)
                return
            }
        }
        binding!!.composeView.setContent {
            // The composition is disposed when the view tree's lifecycle is destroyed, tying it to
            // the fragment's view rather than the window.
            binding!!.composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            ComposeTheme {
                val list = ArrayList<String>()
                // Sub-channels of this class. A null entry in the list would throw at clas!!.
                val list1 =
                    ChannelTagInstance.getInstance()!!.getClasses(
                        params!!.classId
                    )

                // Sub-channel titles are used only for regular types with sub-channels; otherwise
                // the single parent title stands alone.
                if (list1 != null && list1.isNotEmpty() && isRegularClassType(params!!.classType)) {
                    for (clas in list1) {
                        list.add(clas!!.title)
                    }
                } else {
                    list.add(params!!.title)
                }

                val state = rememberPagerState()

                // When only the parent title was added, one plain list is shown at position 0 with
                // no top space. Otherwise the sub-channels go through the pager.
                if (list1 == null || list1.isEmpty() || !isRegularClassType(params!!.classType)) {
                    showNewsList(
                        state, 0, newsListParams = params!!
                    )
                } else {
                    // The pager has one page per title, and state is shared with the channel strip
                    // so both agree on the current page.
                    SecondChannelListComposable(0, state, list) {
                        HorizontalPager(
                            list.size,
                            Modifier.fillMaxSize(),
                            state
                        ) { index ->

                            val newsListParams1 = GsonUtils.fromLocalJson(
                                GsonUtils.toJson(params),
                                NewsListParams::class.java
                            )!!
                            // Each page's params come from serializing params and reading them
                            // back, then take the sub-channel's title, classId, label and
                            // fromSource, with lboCode stored as bannerUrl. Since showNewsList
                            // keys its model on these params, each sub-channel gets its own model.
                            newsListParams1.title =
                                list1!![index]?.title
                            newsListParams1.classId =
                                list1[index]?.classId
                            newsListParams1.label =
                                list1[index]?.label
                            newsListParams1.bannerUrl =
                                list1[index]?.lboCode
                            newsListParams1.fromSource =
                                list1[index]?.fromSource
                            // Passing true gives top padding and makes visibility also require
                            // that this page index is the pager's current page.
                            showNewsList(
                                state, index, true, newsListParams1
                            )
                        }
                    }
                }
            }
        }

    }

}
