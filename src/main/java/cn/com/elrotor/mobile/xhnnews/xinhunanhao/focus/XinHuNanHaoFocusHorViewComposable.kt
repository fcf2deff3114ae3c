/*
 * Registers, through AutoService, the renderer for XinHuNanHaoFocusViewModel items. List code
 * finds it by the model's class name, then draws each item with a white background as
 * XinHuNanHaoFocusHorViewComposable.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.auto.service.AutoService

@ExperimentalPagerApi
@AutoService(INewsListComposableService::class)
class XinHuNanHaoFocusHorViewComposable : INewsListComposableService<XinHuNanHaoFocusViewModel> {
    /**
     * This string must equal model.javaClass.name, the key that NewsListComposableServiceManager
     * lookups use.
     */
    override fun getType(): String = XinHuNanHaoFocusViewModel::class.java.name
    override val backgroundColor: Color = Color.White

    /**
     * 关注列表项横向布局
     */
    override val content: @Composable (item: XinHuNanHaoFocusViewModel) -> Unit =
        { item: XinHuNanHaoFocusViewModel ->
            XinHuNanHaoFocusHorViewComposable(item)
        }
}
