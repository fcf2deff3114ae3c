package cn.com.elrotor.mobile.xiangwen.complaint.city

import cn.com.elrotor.mobile.xiangwen.common.XiangWenRecyclerViewAdapter

/** The city chooser's grid. */
typealias XiangWenCityTypeAdapter = XiangWenRecyclerViewAdapter
