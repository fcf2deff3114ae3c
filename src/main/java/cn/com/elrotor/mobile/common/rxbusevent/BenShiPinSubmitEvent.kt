package cn.com.elrotor.mobile.common.rxbusevent

/** Asks the 本视频 page to open publishing (after its permission check). */
class BenShiPinSubmitEvent
