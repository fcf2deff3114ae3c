/*
 * A list row that binds a LiveListViewModel into item_live_review_view and opens the model's
 * playerPageUrl through the ARouter web route when the row is tapped.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.review

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.ItemLiveReviewViewBinding
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel
import com.alibaba.android.arouter.launcher.ARouter

@SuppressLint("ViewConstructor")
class LiveReviewView (context: Context) : BaseNewsListItemView<ItemLiveReviewViewBinding, LiveListViewModel>(context) {
    /**
     * Nothing opens when no model is bound or when playerPageUrl is null or empty, because
     * TextUtils.isEmpty treats both cases alike.
     */
    override fun onRootClick(view: View) {
        viewModel?.let {
            if(!TextUtils.isEmpty(viewModel.playerPageUrl)) {
                // The web page receives the address under the extra key "url".
                ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", viewModel.playerPageUrl).navigation()
            }
        }

    }

    override fun setViewLayoutId(): Int {
        return R.layout.item_live_review_view
    }

    override fun setDataToView(data: LiveListViewModel) {
        dataBinding.setViewModel(data)
    }

    override fun onClick(v: View) {
    }
}
