package cn.com.elrotor.mobile.common.rxbusevent

// 活动 传递 选中的第几个 刷新列表
class WitnessOrderRefreshEvent(var order: Int = 0)
