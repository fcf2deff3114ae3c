package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

/**
 * <p/>
 * 说明：底部导航栏按钮抽象类
 * <p/>
 */
abstract class BottomNavigationItem(val tabId:String,open val title: String, open val isH5: Boolean) {
    /**
     * 设置是否被选定状态
     * @param isSelected  是否被选定
     */
    abstract fun setSelected(isSelected: Boolean)

    /**
     * 创建icon
     * @param isSelected  是否被选定
     */
    abstract fun createIcon(isSelected: MutableState<Boolean>): @Composable () -> Unit

    /**
     * 创建文字标签
     * @param isSelected  是否被选定
     */
    abstract fun createLabel(isSelected: MutableState<Boolean>): @Composable () -> Unit

    /**
     * 返回当前item的内容，既跳转后的页面
     */
    @Composable
    abstract fun Content(isShow: MutableState<Boolean>, lifecycleState: State<Lifecycle.Event>)
}
