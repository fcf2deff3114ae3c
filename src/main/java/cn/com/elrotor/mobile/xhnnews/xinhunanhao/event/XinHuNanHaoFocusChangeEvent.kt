package cn.com.elrotor.mobile.xhnnews.xinhunanhao.event

/**
 * 新湖南号关注或者取关改变通知事件
 */
class XinHuNanHaoFocusChangeEvent
