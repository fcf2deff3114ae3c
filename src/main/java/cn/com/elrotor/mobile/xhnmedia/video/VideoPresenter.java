/*
 * Fetches the video channel list through VideoModel and turns the result into calls on the
 * attached view. One callback field is reused for every request. Success with a non-empty list
 * goes to showChannels, success with a null or empty list goes to onNoData, and failure passes
 * both list and message to showChannelsWithMessage. onDestroy tears the model down before the base
 * presenter's own cleanup runs.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.xhnmedia.video.bean.XhnCloudVideoChannelPackage;

/**
 * @ClassName: VideoPresenter
 * @Description: 视频的presenter
 */
public class VideoPresenter extends BasePresenter<VideoContract.View> implements VideoContract.Presenter {
    private Context context;
    private VideoModel model;
    private BaseCallbackInterface<XhnCloudVideoChannelPackage> callback = new BaseCallbackInterface<XhnCloudVideoChannelPackage>() {

        @Override
        public void onFailure(XhnCloudVideoChannelPackage resultBean) {
            // Passes the list through unchecked, so the view decides whether it is usable.
            view.showChannelsWithMessage(resultBean.list,resultBean.message);
        }

        @Override
        public void onSuccess(XhnCloudVideoChannelPackage resultBean) {
            if(resultBean.list != null && resultBean.list.size() > 0 )
                view.showChannels(resultBean.list);
            else
                view.onNoData();
        }

        @Override
        public void onFinish() {

        }
    };

    public VideoPresenter(Context context, VideoContract.View view) {
        this.context = context;
        this.attachView(view);
        model = new VideoModel(context);
    }

    @Override
    public void requestChannels() {
        model.getXhnVideoChannel(callback);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        model.destroy();
        super.onDestroy(owner);
    }
}
