/*
 * Shows a switch that flips when the user taps a separate `btnSort` button, and reports the new
 * state to `callBack`. Each accepted tap reports "1" when the switch ends up checked and "0" when
 * it ends up unchecked. When `setRefreshLayout` has been called, taps are ignored while that
 * layout is refreshing or loading more. Without a refresh layout, every tap counts.
 */
package cn.com.elrotor.mobile.xiangwen.common.sortview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xiangwen.R

import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ComplaintComplaintSortView : FrameLayout {

    /**
     * When this stays null, the switch still toggles but nobody is notified.
     */
    private var callBack: SortCallBack? = null

    private var refreshLayout: SmartRefreshLayout? = null

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attributeSet,
            defStyleAttr
    ) {
        val view = (context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater).inflate(
                R.layout.item_complaint_sort_layout, this,
                false
        )
        val sbContact = view.findViewById<SwitchButton>(R.id.sbContact)!!
        view.findViewById<View>(R.id.btnSort)!!.setOnClickListener {
            // Ignore toggling while the list is refreshing or loading more
            if(refreshLayout !=null){
                // Comparing with false needs both flags to be false, so an ongoing refresh or
                // load-more leaves the switch and callback untouched.
                if(refreshLayout?.isRefreshing == false && refreshLayout?.isLoading == false){
                    sbContact.isChecked= !sbContact.isChecked
                    callBack?.onSortChanged(if (sbContact.isChecked) "1" else "0")
                }
            }else{
                sbContact.isChecked= !sbContact.isChecked
                callBack?.onSortChanged(if (sbContact.isChecked) "1" else "0")
            }
            // This runs after every tap, including a tap that was ignored, so the button is
            // throttled for 1000 ms either way.
            CommonTools.preventDoubleClick(it, 1000)
        }
        addView(view)
    }
    fun setRefreshLayout(refreshLayout: SmartRefreshLayout){
        this.refreshLayout = refreshLayout
    }

    fun setComplaintTypeCallBack(callBack: SortCallBack) {
        this.callBack = callBack
    }

    interface SortCallBack {
        fun onSortChanged(sort: String)
    }
}
