/*
 * View model for the video-living page; it keeps the string parameter given at construction and
 * passes it, with itself, to the model it creates.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.living;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class VideoLivingViewModel extends MvvmBaseViewModel<BaseViewModel> {

    private String livingParam;

    public VideoLivingViewModel(String livingParam) {
        this.livingParam = livingParam;
    }

    @Override
    public VideoLivingModel createModel() {
        return new VideoLivingModel(this, livingParam);
    }
}
