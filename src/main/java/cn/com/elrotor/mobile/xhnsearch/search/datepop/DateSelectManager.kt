/*
 * Anchors a DatePopupView at a given view and keeps an arrow image inside that view in step with
 * the popup, showing one icon while the popup is open and the other after it closes. Everything is
 * built once during construction, so showPopup only shows the same popup instance again. Choices
 * made in the popup go straight to the callback passed in, which is handed to the DatePopupView.
 */
package cn.com.elrotor.mobile.xhnsearch.search.datepop

import android.content.Context
import android.view.View
import android.widget.ImageView

import cn.com.elrotor.mobile.xhnsearch.R

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

class DateSelectManager(val mContext: Context, private val dateView: View, private val callBack: DatePopupView.ChangeDateType) {
    private lateinit var popupView: DatePopupView

    /**
     * Runs during construction, so dateView must already contain a dateArrow ImageView; the
     * lateinit fields declared below have no initializers, so the values set here remain.
     */
    init {
        initPopup()
    }

    private lateinit var ivArrow:ImageView
    private lateinit var popupWindow: BasePopupView

    private fun initPopup() {
        ivArrow = dateView.findViewById<View>(R.id.dateArrow) as ImageView
        popupView = DatePopupView(mContext,callBack)
        popupWindow = XPopup.Builder(mContext)
            .atView(dateView)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView?) {
                }

                override fun onKeyBoardStateChanged(height: Int) {

                }

                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun beforeShow(popupView: BasePopupView?) {
                }

                override fun onShow(popupView: BasePopupView?) {
                    // The arrow icon is switched to up here and back to down in onDismiss.
                    ivArrow.setImageResource(R.mipmap.icon_search_date_up)
                }

                override fun beforeDismiss(popupView: BasePopupView?) {
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    ivArrow.setImageResource(R.mipmap.icon_search_date_down)
                }
            }).asCustom(popupView)
    }

    fun showPopup() {
        popupWindow.show()
    }
}
