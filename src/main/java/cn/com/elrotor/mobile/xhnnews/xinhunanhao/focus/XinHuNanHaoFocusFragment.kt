package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.head.XinHuNanHaoHeadComposable

/**
 * 关注页面 Composable
 */
internal val xinHuNanHaoFocusContent: @Composable (model: BaseComposableModel, content: @Composable (model: BaseComposableModel) -> Unit) -> Unit =
    { model, content ->
        XinHuNanHaoHeadComposable(
            (model as BaseViewModel).router,
            NewsListComposableServiceManager.getService(model.javaClass.name)
                ?.background
                ?: Color.White
        ) {
            // The page body is drawn inside the head composable. Its background comes from the
            // service registered under the model's class name, and falls back to white if none is
            // registered.
            content(model)
        }
    }
