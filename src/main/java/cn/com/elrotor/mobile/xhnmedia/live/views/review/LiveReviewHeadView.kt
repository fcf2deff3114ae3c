/*
 * A list row that binds a LiveReviewHeadModel into the item_live_review_head_view layout and shows
 * itself only when the model's dataList has entries; its click handlers do nothing.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.review

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.ItemLiveReviewHeadViewBindingImpl

@SuppressLint("ViewConstructor")
class LiveReviewHeadView (context: Context) : BaseNewsListItemView<ItemLiveReviewHeadViewBindingImpl, LiveReviewHeadModel>(context) {
    override fun setViewLayoutId(): Int {
        return R.layout.item_live_review_head_view
    }

    override fun onRootClick(view: View) {
    }

    override fun setDataToView(data: LiveReviewHeadModel) {
        // The binding is set before the visibility check, so even a hidden header holds the latest
        // model.
        dataBinding.setViewModel(data)
        val dataList = data.dataList
        // The header is hidden when there is nothing to review
        if (dataList.isNotEmpty()) {
            rootView.visibility = View.VISIBLE
        } else {
            rootView.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
    }
}
