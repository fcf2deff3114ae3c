/*
 * Shows a popup with four fixed time-range choices and reports the chosen one to a ChangeDateType
 * callback. onCreate fills a RecyclerView with the labels through SearchDateRvAdapter. A tap marks
 * that row, passes its label and index to notifyDateChange, then dismisses the popup.
 * notifyDateChange turns the index into start and end dates as year-month-day strings without
 * leading zeros, using monthsBack for ranges that reach into the past.
 */
package cn.com.elrotor.mobile.xhnsearch.search.datepop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.xhnsearch.R

import com.lxj.xpopup.impl.PartShadowPopupView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DatePopupView(context: Context, private val callBack: ChangeDateType) : PartShadowPopupView(context){

    /**
     *render content view by this interface
     * 覆盖此方法以返回自定义的弹窗
     */
    override fun getImplLayoutId(): Int = R.layout.date_pop_layout

    override fun onCreate() {
        val mRecyclerView = findViewById<View>(R.id.mRecyclerView) as RecyclerView
        val dateList = mutableListOf<String>("不限时间","一天内","一个月内","一年内")
        val mRvAdapter: SearchDateRvAdapter = SearchDateRvAdapter(R.layout.item_search_date_pop_layout, dateList)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.addItemDecoration(DatePopDivider(context, 0))
        // The tapped row is marked first, so the tick follows the last choice; the index, not the
        // label, decides the range below.
        mRvAdapter.setOnItemClickListener { adapter, view, position ->
            mRvAdapter.selectPosition(position)
            val dateTittle = mRvAdapter.getData()[position]
            //0不限时间，1一天内，2一个月内，3一年内
            notifyDateChange(dateTittle,position)
            this@DatePopupView.dismiss()
        }
        mRecyclerView.adapter = mRvAdapter
    }

    /**
     * 通知更新TimeUI
     */
    @SuppressLint("SimpleDateFormat")
    private fun notifyDateChange(dateTittle:String,position:Int){
        // Each field is formatted on its own and turned into an Int, which drops leading zeros, so
        // a month printed as 05 becomes 5 and matches the monthsBack format.
        val dateTime = System.currentTimeMillis()
        val date = Date(dateTime)
        val sYear = SimpleDateFormat("yyyy").format(date).toInt()
        val sMonth = SimpleDateFormat("MM").format(date).toInt()
        val sDay = SimpleDateFormat("dd").format(date).toInt()
        when {
            //一天内
            position==1->{
                // Start and end are both today, so the range covers a single day.
                callBack.onDateChanged(dateTittle, "$sYear-$sMonth-$sDay","$sYear-$sMonth-$sDay")
            }
            //一个月内
            position==2->{
                // One month back by the calendar, e.g. March 31 gives the last day of February.
                callBack.onDateChanged(dateTittle, monthsBack(date, 1),"$sYear-$sMonth-$sDay")
            }
            //一年内
            position==3->{
                // The same day one year earlier (February 29 gives February 28).
                callBack.onDateChanged(dateTittle, monthsBack(date, 12),"$sYear-$sMonth-$sDay")
            }
            //不限时间
            else -> {
                // Index 0, and any index outside 1 to 3, sends empty strings for both ends.
                callBack.onDateChanged(dateTittle, "","")
            }
        }
    }

    /** The date the given months before, as year-month-day without leading zeros. */
    private fun monthsBack(date: Date, months: Int): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.add carries into the year, so one month back from January gives December of the
        // previous year.
        calendar.add(Calendar.MONTH, -months)
        return "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
    }

    /**
     * Receives the tapped label with start and end strings; both strings are empty when no limit
     * applies.
     */
    interface ChangeDateType{
        fun onDateChanged(dataTitle: String,sTime:String,eTime: String)
    }

}
