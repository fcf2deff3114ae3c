package cn.com.elrotor.mobile.xiangwen.interact

import cn.com.elrotor.mobile.xiangwen.common.XiangWenRecyclerViewAdapter

/** The rows of the replies and messages. */
typealias InteractListAdapter = XiangWenRecyclerViewAdapter
