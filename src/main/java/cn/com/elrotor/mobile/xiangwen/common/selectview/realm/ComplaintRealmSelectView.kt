/*
 * A FrameLayout showing a tappable title row that opens RealmPickerDialogFragment so the user can
 * choose a realm. Construction inflates the row, sets the title from the xw_complaint_type
 * attribute and starts RegionDataUtil.loadCities. The picker's listener routes into
 * onRealmSelected, which shows the chosen name in the selected colour and passes its id to the
 * RealmCallBack registered through setComplaintReamCallBack. Unlike the city selector, it has no
 * location icon to reveal.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.RegionDataUtil

class ComplaintRealmSelectView @JvmOverloads @SuppressLint("CustomViewStyleable", "Recycle") constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private lateinit var titleView: TextView
    private var title: String = ""
    private var callBack: RealmCallBack? = null

    init {
        val typeArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.xw_complaint_type, defStyleAttr, 0)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.item_complaint_type_select_layout, this, false)
        title = typeArray.getString(R.styleable.xw_complaint_type_title) ?: ""
        typeArray.recycle()
        // This line and the next look up the same tvTitle view, so the stored titleView already
        // shows the attribute title.
        rootView.findViewById<TextView>(R.id.tvTitle)!!.text = title
        titleView = rootView.findViewById(R.id.tvTitle)!!
        rootView.setOnClickListener {
            showRealmPicker(
                context,
                this,
                it
            )
        }

        RegionDataUtil.loadCities()
        addView(rootView)
    }

    /**
     * Only one callback is held, and a later call replaces the earlier one.
     */
    fun setComplaintReamCallBack(callBack: RealmCallBack) {
        this.callBack = callBack
    }

    /**
     * The cast inside fails unless the view was created with an AppCompatActivity as its context.
     */
    private fun showRealmPicker(context: Context, selectView: ComplaintRealmSelectView, view: View) {
        RealmPickerDialogFragment
            .newInstance("", true)
            .setOptionsSelectedListener { op1, item1, op2, item2, op3, item3 ->
                selectView.onRealmSelected(op1, item1, op2, item2, op3, item3)
            }
            .showDialog((context as AppCompatActivity).supportFragmentManager)
    }

    private fun onRealmSelected(
        op1: Int,
        item1: RealmEntity?,
        op2: Int,
        item2: RealmEntity?,
        op3: Int,
        item3: RealmEntity?
    ) {
        // Only the first-level item matters, and a null item1 leaves both the title and the
        // callback untouched.
        if (item1 != null) {
            titleView.text = item1.name
            titleView.setTextColor(Color.parseColor("#1070D1"))
            callBack?.onRealmIdSelected(item1.id.toInt())
        }
    }

    interface RealmCallBack {
        fun onRealmIdSelected(id: Int)
    }
}
