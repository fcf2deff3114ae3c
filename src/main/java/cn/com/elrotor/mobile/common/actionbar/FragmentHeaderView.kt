package cn.com.elrotor.mobile.common.actionbar

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar

/**
 * A tab page's header: the top bar (R.id.top_bar) built from the model's actionBarParams, shown
 * unless they say otherwise, on their background.
 */
class FragmentHeaderView(context: Context?, private val model: FragmentHeaderViewModel) : LinearLayout(context) {
    private val actionBar: ActionBar

    init {
        orientation = VERTICAL
        val params = model.actionBarParams
        if (BaseApplication.topBarWithoutNewsTabHeight == 0) {
            BaseApplication.topBarWithoutNewsTabHeight = resources.getDimensionPixelSize(R.dimen.action_bar_height) +
                    if (params.statusBarPadding) Tools.getStatusBarHeight(getContext()) else 0
        }
        actionBar = ActionBar(getContext(), params)
        actionBar.id = R.id.top_bar
        actionBar.setBackgroundResource(params.backgroundRes)
        actionBar.visibility = if (params.visible) View.VISIBLE else View.GONE
        addView(actionBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * The tab strip of the bar's smart_layout slot (a DslTabLayout with sIsXinhunan, else a
     * MySmartTabLayout); null when the bar has no such slot.
     */
    fun getSmartLayout(): View? {
        return actionBar.findViewById(R.id.smartTabLayout)
    }
}
