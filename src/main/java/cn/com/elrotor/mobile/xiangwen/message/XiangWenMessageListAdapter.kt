package cn.com.elrotor.mobile.xiangwen.message

import cn.com.elrotor.mobile.xiangwen.common.XiangWenRecyclerViewAdapter

/** The message tags' rows. */
typealias XiangWenMessageListAdapter = XiangWenRecyclerViewAdapter
