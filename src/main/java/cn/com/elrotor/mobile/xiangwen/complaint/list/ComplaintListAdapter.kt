package cn.com.elrotor.mobile.xiangwen.complaint.list

import cn.com.elrotor.mobile.xiangwen.common.XiangWenRecyclerViewAdapter

/** The complaint list's rows. */
typealias ComplaintListAdapter = XiangWenRecyclerViewAdapter
