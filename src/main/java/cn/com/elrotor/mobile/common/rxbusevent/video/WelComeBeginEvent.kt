package cn.com.elrotor.mobile.common.rxbusevent.video

/**
 * 启动页开始播放视频的通知
 */
class WelComeBeginEvent {
}
