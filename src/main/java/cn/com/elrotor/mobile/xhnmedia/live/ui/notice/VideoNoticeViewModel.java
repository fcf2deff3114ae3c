/*
 * View model for the video-notice page; it keeps the string parameter given at construction and
 * passes it, with itself, to the model it creates.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.notice;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class VideoNoticeViewModel extends MvvmBaseViewModel<BaseViewModel> {

    private String noticeParam;

    public VideoNoticeViewModel(String noticeParam) {
        this.noticeParam = noticeParam;
    }

    @Override
    public VideoNoticeModel createModel() {
        return new VideoNoticeModel(this, noticeParam);
    }
}
