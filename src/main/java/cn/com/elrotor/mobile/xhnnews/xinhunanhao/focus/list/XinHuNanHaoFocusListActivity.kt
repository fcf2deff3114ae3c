/*
 * Shows a Compose screen listing accounts, in one of two modes chosen by the "type" intent extra.
 * In mode "0" each row has a follow/unfollow button; in mode "1" each row has an arrow, and the
 * header has a button that opens this screen in mode "0". onCreate reads the mode and builds a
 * view model keyed by it. It then gives the model the composition's coroutine scope and composes
 * the header around a pull-to-refresh, paged list. A successful follow change posts an event on
 * RxBus, which the activity receives while registered (onCreate to onDestroy); only mode "1"
 * refreshes its list in response.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.ImmersionComposable
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.composebase.theme.ComposeTheme
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.xhnhimage.ComposeImage
import kotlinx.coroutines.launch

class XinHuNanHaoFocusListActivity : AppCompatActivity() {
    /**
     * Mode flag, either "0" or "1". It is set in onCreate before any content is composed, and it
     * is read by the header, the rows and the event handler.
     */
    private var listType: String = "0"

    /**
     * Shown when the model's displayList is empty. Tapping the image asks the model to refresh,
     * and the safe call makes the tap a no-op if viewModel is still null.
     */
    @Composable
    fun emptyFocusView() {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The image is 210 scaled dp square, centered in a Box that fills the whole list area.
            Image(
                painter = painterResource(id = R.mipmap.tips_no_xhnh_focus),
                modifier = Modifier
                    .width(scaledWidthDp(210))
                    .height(scaledWidthDp(210))
                    .clickable {
                        viewModel?.refresh()
                    },
                contentDescription = null
            )
        }
    }

    /**
     * Draws a 40 scaled dp header bar above the slot content, which fills the rest of a full-size
     * Column. The bar holds a back icon, a centered title and, in mode "1", a button on the right.
     */
    @Composable
    fun pageHeadView(content: @Composable () -> Unit) {
        // This context is cast to Activity on the back tap. The cast holds because this activity's
        // own setContent hosts the composition.
        val context = LocalContext.current
        Column(Modifier.fillMaxWidth().fillMaxHeight(), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Box(
                modifier = Modifier
                    .height(scaledWidthDp(40))
                    .fillMaxWidth()
                    .padding(start = scaledWidthDp(10), end = scaledWidthDp(10)),
                contentAlignment = Alignment.CenterStart
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_back),
                    modifier = Modifier
                        .width(scaledWidthDp(20))
                        .height(scaledWidthDp(20))
                        .clickable {
                            (context as Activity).finish()
                        },
                    contentDescription = null
                )
                // The text fills the bar's full width and centers its content, so the title stays
                // centered on the whole bar. The back icon is overlaid on it, since Box stacks its
                // children.
                Text(
                    text = if(listType == "0") "新湖南号" else "我的关注",
                    fontSize = scaledWidthSp(15),
                    color = Color(0xFF191F24),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                // Only mode "1" gets the right-hand button. A tap goes through the service loader
                // and asks it to start this screen with type "0".
                if(listType == "1"){
                    Image(
                        painter = painterResource(id = R.mipmap.ic_xhnh_found_more),
                        modifier = Modifier
                            .width(scaledWidthDp(64))
                            .height(scaledWidthDp(21))
                            .align(Alignment.CenterEnd)
                            .clickable {
                                VocServiceLoader.loadService(IXinHuNanHaoService::class.java)
                                    .startXinHuNanHaoFocusListActivity(type = "0")
                            },
                        contentDescription = null
                    )
                }
            }
            content()
        }
    }

    /**
     * One account row: an avatar, a name with a description, and either a follow button (mode "0")
     * or an arrow (mode "1"), followed by a divider. Tapping anywhere on the row opens the
     * account's personal home, and any null id, name or avatar is passed as an empty string.
     */
    @Composable
    fun focusItemView(item: XinHuNanHaoRecommendItemViewModel) {
        // Follow requests are launched in this remembered scope, so they are cancelled when the
        // row leaves composition.
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        Column(
            Modifier
                .fillMaxWidth()
                .clickable {
                    VocServiceLoader.loadService(IXinHuNanHaoService::class.java)
                        .startXinHuNanHaoPersonalHome(
                            item.account_id ?: "",
                            item.account_name ?: "",
                            item.avatar ?: ""
                        )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        scaledWidthDp(13)
                    ),
                verticalAlignment = Alignment.CenterVertically

            ) {
                // The same placeholder drawable is passed for both image-state arguments.
                val placeholder=R.mipmap.xhnh_head_placeholder
                ComposeImage(
                    item.avatar ?: "",
                    width = scaledWidthDp(38),
                    height = scaledWidthDp(38),
                    placeholder,placeholder,
                    isCircle = true
                )
                // weight(1f) lets the text column take all width left over after the avatar and
                // the trailing icon.
                Column(
                    modifier = Modifier
                        .padding(start = scaledWidthDp(9))
                        .weight(1f),
                ) {
                    Text(
                        text = item.account_name ?: "",
                        fontSize = scaledWidthSp(14),
                        color = Color(0xFF131516),
                    )
                    Text(
                        text = item.describe ?: "",
                        fontSize = scaledWidthSp(9),
                        color = Color(0xFF92959A),
                        modifier = Modifier.padding(top = scaledWidthDp(3)),
                    )
                }
                // item.text holds the follow state: "0" means not followed and draws the add icon,
                // and any other value draws the followed icon.
                if(listType == "0") {
                    Image(
                        painter = painterResource(
                            id =
                            if (item.text.value == "0") R.mipmap.ic_xhnh_add_focus else
                                R.mipmap.ic_xhnh_focused
                        ),
                        modifier =
                        Modifier
                            .width(scaledWidthDp(45))
                            .height(scaledWidthDp(18))
                            .clickable {
                                coroutineScope.launch {
                                    // A user who is not logged in is routed to the login page, and
                                    // no API call is made, so the follow state stays unchanged.
                                    if (!SharedPreferencesTools.isLogin()) {
                                        ARouter.getInstance().build("/user/login").navigation()
                                    } else {
                                        // type is 1 to follow when text is "0", and 0 to
                                        // unfollow otherwise.
                                        val result = VocServiceLoader.loadService(
                                            IXinHuNanHaoService::class.java
                                        ).apiFocus(
                                            account_id = item.account_id ?: "",
                                            type = if ("0" == item.text.value) 1 else 0
                                        )
                                        // A statecode of 1 counts as success. Any other code
                                        // leaves the state as it was and shows the server message
                                        // instead.
                                        if (result.statecode == 1) {
                                            // Flips the local state so the icon swaps without
                                            // reloading the list. For example, "0" becomes "1"
                                            // after a successful follow, and any non-"0" value
                                            // becomes "0" after an unfollow.
                                            if (item.text.value == "0") {
                                                item.text.value = "1"
                                            } else {
                                                item.text.value = "0"
                                            }
                                            // Tells every registered subscriber that a follow
                                            // changed, so an open mode "1" screen reloads its
                                            // followed list. This screen receives the event too,
                                            // but ignores it in mode "0".
                                            RxBus.getInstance()
                                                .post(XinHuNanHaoFocusChangeEvent())
                                        } else {
                                            // A null message falls back to an empty string, which
                                            // shows an empty toast.
                                            Toast.makeText(
                                                context,
                                                result.message ?: "",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }

                            },
                        contentDescription = null,
                    )
                }else{
                    Image(
                        painter = painterResource(id = R.mipmap.icon_arrow),
                        modifier =  Modifier
                            .width(scaledWidthDp(6))
                            .height(scaledWidthDp(11)),
                        contentDescription = null,
                    )
                }
            }
            // Padding is applied before background, so the gray 0.5 dp line is inset 13 scaled dp
            // from each edge rather than spanning the full width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .padding(
                        start = scaledWidthDp(13),
                        end = scaledWidthDp(13)
                    )
                    .background(Color(0xFFF5F5F5)),
            )
        }
    }

    /**
     * Builds the refreshable grid of rows plus a loading footer, or the empty view when
     * displayList has no entries. It relies on viewModel having been assigned in onCreate before
     * setContent runs.
     */
    @Composable
    fun focusListView() {
        val model = viewModel!!

        // The NoNetworkActivity launcher is handed to Tips as a callback. Tips wraps the whole
        // refreshable list.
        Tips(
            model,
            startNoNetworkActivity = {
                startActivity(Intent(this, NoNetworkActivity::class.java))
            }) {
            // The refresh spinner is bound to model.isRefreshing, and pulling down calls refresh
            // on the model.
            SwipeRefreshLayout(
                refreshing = model.isRefreshing,
                onRefresh = {
                    viewModel!!.refresh()
                },
                indicator = { renderRefreshHeader(it) },
                modifier = Modifier.fillMaxSize()
            ) {
                val state = rememberLazyGridState()
                val pageModel = viewModel!!
                // The remembered grid state is stored on the model on every composition, so the
                // model holds the live scroll state of the current grid.
                pageModel.scrollState = state

                if (pageModel.displayList.isNotEmpty()) {
                    val items = pageModel.displayList
                    LazyVerticalGrid(
                        // One cell per row, spanning the full available width
                        columns = object : GridCells {
                            // Returns a single size equal to the full available width, so the grid
                            // lays out exactly one full-width column. For example, an
                            // availableSize of 1080 gives [1080].
                            override fun Density.calculateCrossAxisCellSizes(
                                availableSize: Int,
                                spacing: Int
                            ): List<Int> {
                                return listOf(availableSize)
                            }
                        },
                        state = state
                    ) {
                        // Each key is the item's lazyColumnItemsKey plus "::" plus its index from
                        // indexOf. Two rows sharing a key string at positions 0 and 3 therefore
                        // become "a::0" and "a::3". Every entry is cast to
                        // XinHuNanHaoRecommendItemViewModel when drawn.
                        items(items.size,
                            key = { index -> items[index].lazyColumnItemsKey + "::" + viewModel!!.displayList.indexOf(items[index]) },
                            contentType = { null }) { index ->
                            focusItemView(items[index] as XinHuNanHaoRecommendItemViewModel)
                        }
                        // A footer item always follows the rows. It shows the loading text only
                        // while canLoadMore() is true and is empty otherwise.
                        item {
                            if (viewModel!!.canLoadMore()) {
                                Box(
                                    Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        "加载中，请稍候...",
                                        modifier = Modifier.padding(scaledWidthDp(13)),
                                        fontSize = scaledWidthSp(14),
                                        color = Color.Gray,
                                    )
                                }
                            }
                        }
                    }

                    // Uses the grid state to decide when to run the callback. The next page loads
                    // only if both canLoadMore2() and canRefresh() return true.
                    LoadMoreListHandler(
                        state = state
                    ) {
                        val pageModel = viewModel!!
                        if (pageModel.canLoadMore2() && pageModel.canRefresh()) {
                            pageModel.loadNextPage()
                        }
                    }
                    // The effect restarts each time isRefreshing changes value. When a refresh
                    // starts, it scrolls the grid back to the first row, so the reloaded list is
                    // shown from the top.
                    LaunchedEffect(pageModel.isRefreshing) {
                        if(viewModel!!.isRefreshing){
                            state.scrollToItem(0)
                        }
                    }
                }else{
                    emptyFocusView()
                }
            }
        }
    }

    /**
     * Assigned once in onCreate. The composables dereference it with !!, so they must not run
     * before that assignment.
     */
    private var viewModel : XinHuNanHaoFocusListComposableModel? = null

    private fun getColumnCount(): Int {
        return 3
    }
    /**
     * Called by RxBus while this activity is registered. Only the followed-list mode ("1")
     * reloads, so follow changes made on a mode "0" screen show up here.
     */
    @Subscribe
    fun onFocusChangeEvent(focusChangeEvent: XinHuNanHaoFocusChangeEvent){
        if("1" == listType){
            viewModel?.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "type" extra falls back to "0", the mode with follow buttons.
        listType = intent.getStringExtra("type") ?: "0"
        // Passed as default arguments to SavedStateViewModelFactory, which lets the model read
        // "type" from its SavedStateHandle.
        val extraBundle = Bundle().apply {
            putString(
                "type",listType
            )
        }
        // The store key includes the mode, for example "XinHuNanHaoFocusListFragment_1", so each
        // mode gets its own model in this activity's ViewModelStore. That model survives
        // configuration changes.
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(BaseApplication.INSTANCE, this, extraBundle)
        ).get("XinHuNanHaoFocusListFragment_"+listType, XinHuNanHaoFocusListComposableModel::class.java)
        setContent {
            ImmersionComposable {
                ComposeTheme {
                    val model = viewModel!!
                    val coroutineScope = rememberCoroutineScope()
                    // rememberCoroutineScope returns the same scope on every recomposition. The
                    // model therefore keeps one scope, tied to this composition, for its own
                    // launches.
                    model.scopeValue = coroutineScope
                    pageHeadView(
                        content = {
                            focusListView()
                        }
                    )
                }
            }
        }

        // Registration enables onFocusChangeEvent. It is undone in onDestroy, so the bus stops
        // calling this activity after it is destroyed.
        RxBus.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().unregister(this)
    }

}
