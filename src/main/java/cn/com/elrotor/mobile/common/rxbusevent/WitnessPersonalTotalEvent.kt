package cn.com.elrotor.mobile.common.rxbusevent

// 投票列表 刷新 个人中心的参与率
class WitnessPersonalTotalEvent(var userTotal : String?, var isVip : Boolean, var status : String?)
