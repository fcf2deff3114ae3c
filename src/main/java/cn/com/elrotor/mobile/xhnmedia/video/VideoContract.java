/*
 * Defines how the video channel screen and its presenter talk. The presenter fetches channels with
 * requestChannels and reports back through showChannels, through showChannelsWithMessage with an
 * optional message, or through onNoData.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.xhnmedia.video.table.VideoChannel;

import java.util.List;

import org.json.JSONException;

/**
 * @ClassName: VideoContract
 * @Description: 视频接口
 */
public interface VideoContract {
    interface View extends BaseViewInterface {

        void showChannels(List<VideoChannel> videoChannels);

        void showChannelsWithMessage(List<VideoChannel> videoChannels, String message);

        void onNoData();
    }

    interface Presenter extends BasePresenterInterface<View> {

        void requestChannels() throws JSONException;
    }
}
