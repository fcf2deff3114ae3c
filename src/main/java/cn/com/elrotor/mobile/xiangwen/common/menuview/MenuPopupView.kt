package cn.com.elrotor.mobile.xiangwen.common.menuview

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.xiangwen.R
import com.lxj.xpopup.core.AttachPopupView

class MenuPopupView(context: Context) : AttachPopupView(context) {

    private var callBack: ComplaintMenuView.MenuCallBack? = null

    override fun getImplLayoutId(): Int {
        return R.layout.complaint_menu_pop_layout
    }

    /**
     * Each button calls the callback if one is set, then dismisses the popup, which it does even without a callback.
     */
    override fun onCreate() {
        findViewById<View>(R.id.btnShare)!!.setOnClickListener {
            callBack?.onShare()
            this.dismiss()
        }
        findViewById<View>(R.id.btnCollect)!!.setOnClickListener {
            callBack?.onCollect()
            this.dismiss()
        }
    }

    /**
     * Replaces any earlier callback.
     */
    fun setComplaintMenuCallBack(callBack: ComplaintMenuView.MenuCallBack) {
        this.callBack = callBack
    }
}
