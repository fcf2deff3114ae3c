/*
 * Shows a paged welcome guide during the splash flow, or hands control to the next splash task
 * when there is nothing to show. Guide visibility is decided once per composition lifetime from a
 * resource flag, a saved preference and the screen size. The pager appears only after a 1.5 second
 * delay, and each page stacks a foreground image over a cropped background. Tapping the button on
 * the last page hides the guide, and the recomposition that follows calls viewModel.findNextTask.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.os.Handler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.dimen.scaledHeightDp
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.Tools
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

/**
 * Loaded once, when the file's top-level properties are first touched, so BaseApplication.INSTANCE
 * must already be set or the !! throws. imgBgList is indexed by the same page number, so it needs
 * at least as many entries as imgList.
 */
private var imgList = Tools.getMipmapArrayToRes(BaseApplication.INSTANCE!!, R.array.guide_fg_list)
private var imgBgList = Tools.getMipmapArrayToRes(BaseApplication.INSTANCE!!, R.array.guide_bg_list)

@ExperimentalPagerApi
@Composable
fun AppGuideComposableSection(viewModel: SplashViewModel, guideEnabled: Boolean) {
    val pagerState = rememberPagerState(initialPage = 0)
    // The remember block runs only on the first composition, so later preference changes do not
    // alter showGuide while this composable stays on screen.
    val showGuide = remember {
        mutableStateOf(
            BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.isShowGuide)
                    && SharedPreferencesTools.isShowGuide(
                BaseApplication.INSTANCE,
                "showhelp_9_1"
            ) && !Tools.isBigScreen()
        )
    }
    // This runs on every recomposition while guideEnabled is false, and it does not touch the
    // showGuide value already remembered.
    if (!guideEnabled){
        SharedPreferencesTools.cancelGuide(BaseApplication.INSTANCE,
            "showhelp_9_1")
    }
    if (showGuide.value) {
        val showPager = remember {
            mutableStateOf(false)
        }
        // The constant key starts the effect only once per entry into composition. Handler() binds
        // to the calling thread's looper, which is the main thread here.
        LaunchedEffect(true) {
            Handler().postDelayed(Runnable {
                showPager.value = true
            }, 1500)
        }
        // Before the delay ends with a non-empty list, neither branch runs, so nothing is drawn
        // and the flow waits. An empty list skips the wait and moves on at once.
        if (showPager.value && imgList.size>0) {
            HorizontalPager(imgList.size, state = pagerState) { page ->
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The background is cropped to fill the page. The foreground below is drawn at
                    // its own size, centred on top.
                    Image(
                        painterResource(id = imgBgList[page]),
                        contentDescription = "",
                        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                        contentScale = ContentScale.Crop
                    )
                    Image(
                        painterResource(id = imgList[page]),
                        contentDescription = ""
                    )
                    // Only the last page gets the button; with 3 images that is page 2.
                    if (page == imgList.size - 1) {
                        Column(
                            modifier = Modifier
                                .noRippleClickable {
                                    // Setting this false leads to a recomposition that takes the
                                    // outer else branch.
                                    showGuide.value = false
                                }
                                .align(Alignment.BottomCenter),
                        ) {
                            Image(
                                painterResource(id = com.evnedor.wxhn.activity.R.mipmap.wel_btn),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(200.scaledWidthDp)
                                    .height(60.scaledWidthDp)
                            )
                            Spacer(modifier = Modifier.height(60.scaledHeightDp))
                        }
                    }
                }
            }
        } else if (imgList.isEmpty()) {
            viewModel.findNextTask()
        }
    } else {
        // Called from the composition body, so it runs again on each recomposition that reaches
        // this branch.
        viewModel.findNextTask()
    }
}

/**
 * 去除涟漪的点击事件
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // composed gives each use site its own remembered interaction source. A null indication drops
    // the ripple while still handling clicks.
    clickable(indication = null,
        interactionSource = remember { MutableInteractionSource() }) {
        onClick()
    }
}
