/*
 * Shows the fixed no-comment layout and forwards a tap on its root to the listener held by the
 * bound NoCommentViewModel.
 */
package cn.com.elrotor.mobile.xhnnews.detail.nocomment;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseViewImpl;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemNocommentBinding;

/**
 * The "no comment yet" row under an article; a tap runs the model's listener (the composer).
 */
public class NoCommentView extends BaseViewImpl<NewsDetailItemNocommentBinding, NoCommentViewModel> {

    public NoCommentView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_detail_item_nocomment;
    }

    /**
     * Left empty because the row has nothing per-item to display.
     */
    @Override
    public void setDataToView(NoCommentViewModel data) {
    }

    @Override
    public void onRootClick(View view) {
        // Guards both cases: if no model is bound yet, or the model was built with a null
        // listener, the tap does nothing.
        if (viewModel != null && viewModel.onClickListener != null) {
            viewModel.onClickListener.onClick(view);
        }
    }
}
