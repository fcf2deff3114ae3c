package cn.com.elrotor.mobile.common.rxbusevent.video

/**
 * 首页，video 播放到下一个的事件
 */
class BannerVideoNextEvent {
}
