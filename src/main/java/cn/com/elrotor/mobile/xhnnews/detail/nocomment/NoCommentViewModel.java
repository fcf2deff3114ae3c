package cn.com.elrotor.mobile.xhnnews.detail.nocomment;

import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The "no comment yet" row of an article without comments; a tap opens the composer.
 */
public class NoCommentViewModel extends BaseViewModel {
    public transient View.OnClickListener onClickListener;

    public NoCommentViewModel(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
