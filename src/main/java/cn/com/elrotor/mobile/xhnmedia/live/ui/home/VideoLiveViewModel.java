/*
 * Screen-level view model for the live home page; it keeps the column id and hands it to the
 * VideoLiveHomeModel it creates.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class VideoLiveViewModel extends MvvmBaseViewModel<BaseViewModel> {

    // 栏目id
    private String channelId;

    public VideoLiveViewModel(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public VideoLiveHomeModel createModel() {
        // Passes itself and the channel id, tying the created model to this view model's column.
        return new VideoLiveHomeModel(this, channelId);
    }



}
