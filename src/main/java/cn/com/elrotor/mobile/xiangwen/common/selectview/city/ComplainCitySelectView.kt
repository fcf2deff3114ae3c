/*
 * A FrameLayout that shows a tappable title row and lets the user pick a city from a picker
 * dialog. The constructor inflates the row, fills the title from the xw_complaint_type attribute
 * and wires a click that opens CityPickerDialogFragment. The dialog's listener calls back into
 * onCitySelected, which restyles the row and reports the chosen area id to the RegionCallBack set
 * by setComplaintRegionCallBack. The hosting context must be an AppCompatActivity for the dialog
 * to be shown.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city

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
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel

class ComplainCitySelectView @JvmOverloads @SuppressLint("CustomViewStyleable", "Recycle") constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private lateinit var titleView: TextView
    private lateinit var locationIcon: View

    private var title: String = ""
    private var regionCallBack: ComplaintRegionSelectView.RegionCallBack? = null

    init {
        val typeArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.xw_complaint_type, defStyleAttr, 0)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.item_complaint_type_select_layout, this, false)
        // A missing title attribute falls back to an empty string, and the typed array is recycled
        // only after this read.
        title = typeArray.getString(R.styleable.xw_complaint_type_title) ?: ""
        typeArray.recycle()
        titleView = rootView.findViewById(R.id.tvTitle)!!
        locationIcon = rootView.findViewById(R.id.ivLocation)!!

        titleView.text = title
        rootView.setOnClickListener {
            showCityPicker(context, this, it)
        }

        // Every instance triggers CityDataUtil.reload during construction, before any picker can
        // be opened.
        CityDataUtil.reload()
        addView(rootView)
    }

    /**
     * Applies the same selected styling as onCitySelected but does not notify the callback, so the
     * colour here and there must be kept in step.
     */
    fun setAreaName(name: String) {
        titleView.text = name
        titleView.setTextColor(Color.parseColor("#1070D1"))
        locationIcon.visibility = View.VISIBLE
    }

    fun setComplaintRegionCallBack(callBack: ComplaintRegionSelectView.RegionCallBack) {
        this.regionCallBack = callBack
    }

    private fun showCityPicker(context: Context, selectView: ComplainCitySelectView, view: View) {
        CityPickerDialogFragment
            .newInstance()
            .setOnSelectedListener { op1, item1, op2, item2, op3, item3 ->
                selectView.onCitySelected(op1, item1, op2, item2, op3, item3)
            }
            .showDialog((context as AppCompatActivity).supportFragmentManager)

    }

    private fun onCitySelected(
        op1: Int,
        item1: CityTypeViewModel?,
        op2: Int,
        item2: CityTypeViewModel?,
        op3: Int,
        item3: CityTypeViewModel?
    ) {
        // Only the first-level choice is used: op1 to op3 and the second and third items are
        // ignored, and a null item1 leaves the row unchanged. Without a registered callback the
        // title still changes, but no id is reported.
        if (item1 != null) {
            titleView.text = item1.area_name
            titleView.setTextColor(Color.parseColor("#1070D1"))
            locationIcon.visibility = View.VISIBLE
            regionCallBack?.onRegionIdSelected(item1.area_id.toInt())
        }
    }

}
