package cn.com.elrotor.mobile.common.basicdata.hotsearch;

/**
 * Posted on the RxBus when HotSearchInstance holds the server's new hot words.
 */
public class HotSearchListUpdateEvent {
}
