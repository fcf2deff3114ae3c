/*
 * Shows a three-column grid of recommended accounts that the user can tick, then follows every
 * ticked account with one request. The fragment gets a composable model scoped to the activity and
 * hosts a ComposeView. Tips wraps that view's content, and the fragment passes its resume, pause
 * and destroy events on to the model. Each grid cell flips its item's selected state. The bottom
 * button reads those states back from displayList, joins the ids and sends them through
 * IXinHuNanHaoService. Success is posted on RxBus as a focus-change event, and failure is shown as
 * a toast.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent

import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.xhnhimage.ComposeImage

import kotlinx.coroutines.launch

/**
 * 推荐关注列表，可多选后一键关注
 */
class XinHuNanHaoSelectFocusFragment : Fragment() {

    /**
     * Set in onCreateView and read with !! by every composable below. None of them may run before
     * onCreateView has assigned it.
     */
    private var viewModel: XinHuNanHaoSelectFocusListComposableModel? = null

    /**
     * Kept so onDestroy can clear the compose hierarchy and drop the reference.
     */
    private var composeView: View? = null
    /**
     * Builds the model before the ComposeView, because the composition reads viewModel as soon as
     * it first runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity under a fixed key, so every instance of this fragment in the same
        // activity shares one model and its item selection state. The fragment arguments become
        // the factory's default saved-state values.
        viewModel = ViewModelProvider(
            requireActivity(), SavedStateViewModelFactory(
                BaseApplication.INSTANCE,
                requireActivity(),
                arguments
            )
        )
            .get(
                "XinHuNanHaoSelectFocusFragment",
                XinHuNanHaoSelectFocusListComposableModel::class.java
            )
        composeView = ComposeView(requireContext()).apply {
            setContent {
                // 销毁 Fragment Composition
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // This scope belongs to the composition and is cancelled when the composition
                // leaves. It is handed to the model each time this block recomposes, so anything
                // launched in scopeValue stops together with the view.
                val scope = rememberCoroutineScope()
                viewModel!!.scopeValue = scope
                // Stacks the title row, the grid passed in as content and the follow button.
                SelectFocusContent {
                    FocusList()
                }

            }
        }
        return composeView
    }

    /**
     * Walks from this fragment up through every parent fragment and returns true only if each one
     * is both resumed and user-visible. For example, a resumed child inside a parent whose
     * userVisibleHint is false counts as hidden.
     */
    private fun isFragmentVisible(): Boolean {
        var fragment: Fragment? = this
        while (fragment != null) {
            if (!fragment.userVisibleHint || !fragment.isResumed) {
                return false
            }
            fragment = fragment.parentFragment
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notifies the model first. removeAllViews runs only when the stored view is still a
        // ComposeView, and the reference is cleared afterwards either way.
        viewModel?.onDestroyed()
        if (composeView is ComposeView) {
            (composeView as ComposeView).removeAllViews()
        }
        composeView = null
    }

    override fun onPause() {
        super.onPause()
        // Always forwarded; unlike onResume there is no visibility check here.
        viewModel?.onPaused()
    }

    override fun onResume() {
        super.onResume()
        // A fragment can be resumed while its parent chain hides it. In that case the model is
        // told it is paused instead of resumed.
        if (isFragmentVisible()) {
            viewModel?.onResumed()
        } else {
            viewModel?.onPaused()
        }
    }


    /**
     * Draws one grid entry per element of displayList. Only XinHuNanHaoRecommendItemViewModel
     * elements produce any UI; other types fall through the when and draw nothing.
     */
    @Composable
    fun FocusList() {
        // Three fixed columns, with 8 scaled dp gaps between rows and between columns.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            verticalArrangement = Arrangement.spacedBy(8.scaledWidthDp),
            horizontalArrangement = Arrangement.spacedBy(8.scaledWidthDp)
        ) {
            // Cells work on the same item objects held in displayList. The selection toggled here
            // is exactly what the follow button scans later.
            val list = viewModel!!.displayList
            items(list) { item ->
                (item as BaseComposableModel).apply {
                    when (this) {

                        is XinHuNanHaoRecommendItemViewModel -> {
                            // A tap anywhere on the card flips selected. The tick icon reads the
                            // same state, so the icon changes on the next recomposition.
                            Box(
                                modifier = Modifier
                                    .width(93.scaledWidthDp)
                                    .height(119.scaledWidthDp)
                                    .background(Color(0xFFFCFCFC))
                                    .border(
                                        border = BorderStroke(
                                            0.4.dp,
                                            Color(0xFFEDEEF0)
                                        ),
                                        shape = RoundedCornerShape(3.scaledWidthDp)
                                    )
                                    .clickable { this.selected.value = !this.selected.value },
                                contentAlignment = Alignment.TopEnd
                            ) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .width(98.scaledWidthDp)
                                            .height(143.scaledWidthDp)
                                            .background(
                                                color = Color.White,
                                                shape = RoundedCornerShape(3.scaledWidthDp)
                                            )
                                            .padding(
                                                top = 17.scaledWidthDp,
                                                bottom = 13.scaledWidthDp
                                            ),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // A null avatar becomes an empty string. The same
                                        // placeholder resource is shown while loading and on
                                        // error, clipped to a 38 dp circle.
                                        ComposeImage(
                                            avatar ?: "",
                                            width = 38.scaledWidthDp,
                                            height = 38.scaledWidthDp,
                                            placeholder = R.mipmap.xhnh_head_placeholder,
                                            errorImage = R.mipmap.xhnh_head_placeholder,
                                            isCircle = true
                                        )
                                        Text(
                                            text = account_name ?: "",
                                            modifier = Modifier.padding(top = 9.scaledWidthDp),
                                            fontSize = 12.scaledWidthSp,
                                            color = Color.Black,
                                        )
                                        // weight(1f) gives the description all the column height
                                        // left below the avatar and the name.
                                        Text(
                                            text = describe ?: "",
                                            modifier = Modifier
                                                .padding(
                                                    start = 6.scaledWidthDp,
                                                    end = 6.scaledWidthDp,
                                                    top = 4.scaledWidthDp
                                                )
                                                .weight(1f),
                                            fontSize = 9.scaledWidthSp,
                                            color = Color(0xFF92959A),
                                            textAlign = TextAlign.Center,
                                        )

                                    }
                                }
                                // Placed at the outer Box's TopEnd alignment, inset 9 scaled dp
                                // from the top and the end, and drawn over the card content.
                                Box(
                                    modifier = Modifier
                                        .padding(top = 9.scaledWidthDp, end = 9.scaledWidthDp)
                                ) {
                                    // Shows the on resource while selected is true and the off
                                    // resource otherwise.
                                    Image(
                                        painter = painterResource(id = if (selected.value) R.mipmap.ic_xhnh_focus_on else R.mipmap.ic_xhnh_focus_off),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .width(12.scaledWidthDp)
                                            .height(12.scaledWidthDp)
                                    )
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Wraps everything in Tips, which receives the model and a callback that opens
     * NoNetworkActivity. Inside sit the title row, the content in the leftover height, and the
     * follow button.
     */
    @Composable
    fun SelectFocusContent(content: @Composable () -> Unit) {
        Tips(viewModel!!, startNoNetworkActivity = {
            startActivity(Intent(activity, NoNetworkActivity::class.java))
        }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(13.scaledWidthDp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 9.scaledWidthDp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.icon_title),
                        contentDescription = null,
                        modifier = Modifier
                            .width(9.scaledWidthDp)
                            .height(9.scaledWidthDp)
                    )
                    Text(
                        "推荐关注",
                        Modifier
                            .padding(start = 3.scaledWidthDp)
                            .weight(1f),
                        color = Color.Black,
                        fontSize = 15.scaledWidthSp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        "查看全部",
                        modifier = Modifier
                            .padding(end = 3.scaledWidthDp)
                            .clickable {
                                // Opens the full focus list through the loaded
                                // IXinHuNanHaoService, passing "0" as its only argument.
                                VocServiceLoader.loadService(IXinHuNanHaoService::class.java)
                                    .startXinHuNanHaoFocusListActivity("0")
                            },
                        color = Color(0xFF545454),
                        fontSize = 12.scaledWidthSp
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.icon_live_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .width(4.scaledWidthDp)
                            .height(7.scaledWidthDp),
                        contentScale = ContentScale.Crop
                    )
                }
                // weight(1f) lets the grid take all the height between the title row and the
                // button, so the button stays at the bottom however long the list is.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) { content.invoke() }
                FocusBottomComposable()
            }
        }

    }

    /**
     * 一键关注
     */
    @Composable
    fun FocusBottomComposable() {
        // This is the composable's own scope, not the model's scopeValue. A follow request still
        // in flight is cancelled if this composable leaves composition.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // A thin divider line, then a 9 scaled dp spacer above the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color(0xFFEEF0F2))
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(9.scaledWidthDp)
        )
        // A 153 by 32 scaled dp button with a horizontal red gradient; the whole box is the click
        // target.
        Box(
            modifier = Modifier
                .width(153.scaledWidthDp)
                .height(32.scaledWidthDp)
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xFFFF583A),
                            Color(0xFFFF3028),
                        )
                    ),
                    shape = RoundedCornerShape(3.scaledWidthDp)
                )
                .clickable {
                    scope.launch {
                        // Built as a comma-separated string. Selected items with ids "12" and "34"
                        // give "12,34". Unselected items, and items with a null or empty
                        // account_id, are skipped.
                        var idGroupStr = "" //关注id
                        // Elements that are not XinHuNanHaoRecommendItemViewModel are ignored by
                        // the safe cast. A null model or list leaves the string empty.
                        viewModel?.displayList?.forEach {
                            (it as? XinHuNanHaoRecommendItemViewModel)?.apply {
                                if (this.selected.value && !this.account_id.isNullOrEmpty()) idGroupStr =
                                    if (idGroupStr.isEmpty()) this.account_id!!
                                    else "$idGroupStr,${this.account_id!!}"
                            }
                        }
                        // With nothing selected, no request is sent and only a toast is shown.
                        if (idGroupStr.isEmpty()) {
                            Toast.makeText(context, "未选中关注", Toast.LENGTH_SHORT).show()
                            return@launch
                        }
                        // Sends the joined ids with a second argument of 1. The returned statecode
                        // and message decide what happens next.
                        val bean = VocServiceLoader.loadService(IXinHuNanHaoService::class.java).apiFocus(
                            idGroupStr, 1
                        )
                        // Only statecode 1 counts as success. Success is announced to other
                        // listeners by posting a XinHuNanHaoFocusChangeEvent on RxBus.
                        if (bean.statecode == 1) {
                            RxBus.getInstance().post(XinHuNanHaoFocusChangeEvent())
                        } else {
                            // Any other statecode shows the returned message, or an empty toast
                            // when message is null.
                            Toast.makeText(context, bean.message ?: "", Toast.LENGTH_SHORT).show()
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The button label, drawn in white at the center of the gradient box.
            Text("一键关注", color = Color.White, fontSize = 15.scaledWidthSp)
        }
    }
}
