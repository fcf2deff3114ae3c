package cn.com.elrotor.mobile.common.actionbar

import cn.com.elrotor.mobile.common.actionbar.views.ActionBar

/**
 * What a tab page's header shows: its top bar (actionBarParams) and whether a logo or a tab strip
 * of the header's own goes with it.
 */
class FragmentHeaderViewModel {
    enum class TabLayoutType {
        None
    }

    var isShowLogo = true
    var isShowTabLayout = true
    var tabLayoutType = TabLayoutType.None
    val actionBarParams = ActionBar.ActionBarParams()
}
