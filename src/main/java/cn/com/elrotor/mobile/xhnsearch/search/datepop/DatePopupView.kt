package cn.com.elrotor.mobile.xhnsearch.search.datepop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.xhnsearch.R

import com.lxj.xpopup.impl.PartShadowPopupView

import java.text.SimpleDateFormat
import java.util.Date

class DatePopupView(context: Context, private val callBack: ChangeDateType) : PartShadowPopupView(context){

    /**
     *render content view by this interface
     * 覆盖此方法以返回自定义的弹窗
     */
    override fun getImplLayoutId(): Int = R.layout.date_pop_layout

    override fun onCreate() {
        val mRecyclerView = findViewById<View>(R.id.mRecyclerView) as RecyclerView
        // List order must match the position branches in notifyDateChange: 0 unlimited, 1 day, 2
        // month, 3 year.
        val dateList = mutableListOf<String>("不限时间","一天内","一个月内","一年内")
        val mRvAdapter: SearchDateRvAdapter = SearchDateRvAdapter(R.layout.item_search_date_pop_layout, dateList)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.addItemDecoration(DatePopDivider(context, 0))
        mRvAdapter.setOnItemClickListener { adapter, view, position ->
            mRvAdapter.selectPosition(position)
            val dateTittle = mRvAdapter.i0()[position]
            //0不限时间，1一天内，2一个月内，3一年内
            notifyDateChange(dateTittle,position)
            this@DatePopupView.K()
        }
        mRecyclerView.adapter = mRvAdapter
    }

    /**
     * 通知更新TimeUI
     */
    @SuppressLint("SimpleDateFormat")
    private fun notifyDateChange(dateTittle:String,position:Int){
        // Year, month and day are parsed to Int, so month 03 and day 05 come out as 3 and 5,
        // without leading zeros.
        val dateTime = System.currentTimeMillis()
        val date = Date(dateTime)
        val sYear = SimpleDateFormat("yyyy").format(date).toInt()
        val sMonth = SimpleDateFormat("MM").format(date).toInt()
        val sDay = SimpleDateFormat("dd").format(date).toInt()
        when {
            //一天内
            position==1->{
                // Same day for both start and end.
                callBack.onDateChanged(dateTittle, "$sYear-$sMonth-$sDay","$sYear-$sMonth-$sDay")
            }
            //一个月内
            position==2->{
                // In January the start wraps to December of the previous year, keeping the same
                // day.
                if (sMonth>1){
                    callBack.onDateChanged(dateTittle, "$sYear-${sMonth - 1}-$sDay","$sYear-$sMonth-$sDay")
                }else{
                    callBack.onDateChanged(dateTittle, "${sYear - 1}-${12}-$sDay","$sYear-$sMonth-$sDay")
                }
            }
            //一年内
            position==3->{
                // Start is the same month and day one year earlier.
                callBack.onDateChanged(dateTittle, "${sYear - 1}-${sMonth}-$sDay","$sYear-$sMonth-$sDay")
            }
            //不限时间
            else -> {
                // Empty start and end strings mean no time limit.
                callBack.onDateChanged(dateTittle, "","")
            }
        }
    }

    interface ChangeDateType{
        fun onDateChanged(dataTitle: String,sTime:String,eTime: String)
    }

}
