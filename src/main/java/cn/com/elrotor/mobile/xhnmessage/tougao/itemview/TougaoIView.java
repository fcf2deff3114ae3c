/*
 * Shows one submission message as a list item and reacts to taps on it. setDataToView binds the
 * view model and colors the title gray when status is "1", or the normal title color otherwise.
 * onRootClick marks an unread item (status "0") as read through MessageTypeListViewModel, then
 * opens jumpUrl in the web route if it is not empty.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.TougaoViewBinding;
import cn.com.elrotor.mobile.xhnmessage.home.MessageTypeListViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 投稿
 */
public class TougaoIView extends BaseNewsListItemView<TougaoViewBinding, TougaoViewModel> {

    private MessageTypeListViewModel messageTypeListViewModel = new MessageTypeListViewModel();

    public TougaoIView(Context context) {
        super(context);
    }

    @Override
    public void onRootClick(View view) {
        if (TextUtils.equals(viewModel.status, "0")) {
            messageTypeListViewModel.markMessageRead("" + viewModel.messageId);
            // Setting status here means a second tap skips markMessageRead, and a later
            // setDataToView on this same model keeps the title gray.
            viewModel.status = "1";
            dataBinding.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        }
        // Navigation happens whether or not the item was unread; an empty or null jumpUrl only
        // skips the web page.
        if (!TextUtils.isEmpty(viewModel.jumpUrl)){
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", viewModel.jumpUrl)
                    .withString("title", viewModel.title)
                    .navigation();
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.tougao_view;
    }

    @Override
    public void setDataToView(TougaoViewModel tougaoViewModel) {
        dataBinding.setViewModel(tougaoViewModel);
        if (TextUtils.equals(tougaoViewModel.status, "1")) {
            dataBinding.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else {
            dataBinding.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_title_color));
        }
    }
}
