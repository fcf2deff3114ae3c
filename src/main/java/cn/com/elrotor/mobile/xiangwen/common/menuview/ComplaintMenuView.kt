/*
 * Shows a menu button and attaches a share/collect popup to it. init inflates the layout, builds
 * the popup anchored to the button and only then adds the view. showPopup reuses that single
 * popup, and setComplaintMenuCallBack forwards the listener to the inner MenuPopupView, whose
 * buttons call it and then dismiss.
 */
package cn.com.elrotor.mobile.xiangwen.common.menuview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.com.elrotor.mobile.xiangwen.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class ComplaintMenuView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private lateinit var popupView: BasePopupView
    private val menuButton: View
    private lateinit var menuPopupView: MenuPopupView
    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_complaint_menu_layout,this,false)
        // Must be set before createPopup(), which passes it to atView().
        menuButton = view.findViewById<View>(R.id.btnMenu)!!
        createPopup()
        // The layout was inflated with attachToRoot false, so the view joins this layout only
        // here.
        addView(view)
    }

    private fun createPopup() {
        menuPopupView = MenuPopupView(context)
        popupView = XPopup.Builder(context)
            .atView(menuButton)
            .hasShadowBg(false)
            .asCustom(menuPopupView)
    }

    fun showPopup() {
        popupView.show()
    }

    fun setComplaintMenuCallBack(callBack: MenuCallBack) {
        menuPopupView.setComplaintMenuCallBack(callBack)
    }

    /**
     * Called by the share and collect buttons of MenuPopupView before the popup is dismissed.
     */
    interface MenuCallBack {
        fun onShare()
        fun onCollect()
    }
}
