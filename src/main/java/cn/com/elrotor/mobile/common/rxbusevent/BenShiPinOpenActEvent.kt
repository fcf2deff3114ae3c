package cn.com.elrotor.mobile.common.rxbusevent

/** Asks the 本视频 page to open the personal works on their second tab. */
class BenShiPinOpenActEvent
