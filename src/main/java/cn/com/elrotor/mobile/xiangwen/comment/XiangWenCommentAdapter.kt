package cn.com.elrotor.mobile.xiangwen.comment

import cn.com.elrotor.mobile.xiangwen.common.XiangWenRecyclerViewAdapter

/** The comment rows. */
typealias XiangWenCommentAdapter = XiangWenRecyclerViewAdapter
