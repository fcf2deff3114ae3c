/*
 * Shows a tappable row whose title comes from the `title` attribute of the `xw_complaint_type`
 * styleable, and turns a region picked in a dialog into a numeric id for the host. The constructor
 * inflates the row and wires its click to `showRegionPicker`, which opens
 * `RegionPickerDialogFragment` and routes its selection to `onRegionPicked`. Only a third-level
 * pick changes the row and reaches `regionCallBack`, so the host should call
 * `setComplaintRegionCallBack` before the user picks.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region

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

class ComplaintRegionSelectView : FrameLayout {
    /**
     * Holds the attribute value read once in the constructor; it is empty when the attribute is
     * absent.
     */
    private var title = ""
    private var regionCallBack: RegionCallBack? = null
    private lateinit var titleView: TextView
    private lateinit var locationIcon: View

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    @SuppressLint("CustomViewStyleable", "Recycle")
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // The typed array is read for the title alone and recycled straight after, so no other
        // attribute may be read from it after the recycle call.
        val ta = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.xw_complaint_type,
            defStyleAttr,
            0
        )
        // The row is inflated with attachToRoot false and added by the `addView` call at the end
        // of the constructor.
        val view = (context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater).inflate(R.layout.item_complaint_type_select_layout, this, false)
        title = ta.getString(R.styleable.xw_complaint_type_title) ?: ""
        ta.recycle()
        // The `!!` makes construction throw NullPointerException if the inflated layout lacks
        // `tvTitle` or `ivLocation`.
        titleView = view.findViewById(R.id.tvTitle)!!
        locationIcon = view.findViewById(R.id.ivLocation)!!
        titleView.text = title
        // The whole inflated row is clickable, and this view is passed on so the picker result
        // updates this instance.
        view.setOnClickListener { showRegionPicker(context, this, it) }
        addView(view)
    }

    private fun showRegionPicker(context: Context, regionView: ComplaintRegionSelectView, view: View) {
        val regionPicker = RegionPickerDialogFragment.newInstance(true)
        regionPicker.setOptionsSelectedListener { options1, opt1Data, options2, opt2Data, options3, opt3Data ->
            onRegionPicked(regionView, options1,opt1Data,options2,opt2Data,options3,opt3Data)
        }
        // The view's context must be an `AppCompatActivity`, because the cast throws
        // ClassCastException for any other context.
        regionPicker.showDialog((context as AppCompatActivity).supportFragmentManager)
    }

    private fun onRegionPicked(
        regionView: ComplaintRegionSelectView,
        options1: Int,
        opt1Data: CityEntity?,
        options2: Int,
        opt2Data: CityEntity?,
        options3: Int,
        opt3Data: CityEntity?
    ) {
        // A null third-level entry leaves the text, colour, icon and callback untouched; the three
        // indices and the first two entries are ignored.
        if(opt3Data!=null){
            regionView.titleView.text = opt3Data.wheelText
            regionView.titleView.setTextColor(Color.parseColor("#1070D1"))
            regionView.locationIcon.visibility = View.VISIBLE
            // The id string is parsed as a decimal integer, and the call is skipped when no
            // callback has been set.
            regionView.regionCallBack?.onRegionIdSelected(Integer.parseInt(opt3Data.id))
        }
    }

    fun setComplaintRegionCallBack(callBack: RegionCallBack) {
        regionCallBack = callBack
    }

    interface RegionCallBack {
        fun onRegionIdSelected(id: Int)
    }
}
