/*
 * Shows one comment item in a news-style list by handing its view model to the layout's data
 * binding; clicking the item's root does nothing.
 */
package cn.com.elrotor.mobile.xiangwen.comment.view

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentViewModel
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCommentViewBinding

class XiangWenCommentView(context: Context?) : BaseNewsListItemView<ItemXwCommentViewBinding, XiangWenCommentViewModel>(context) {
    override fun setViewLayoutId(): Int {
        return R.layout.item_xw_comment_view
    }

    override fun setDataToView(data: XiangWenCommentViewModel) {
        // Fields are drawn by the layout's binding expressions, not here.
        dataBinding.setViewModel(data)
    }

    override fun onRootClick(v: View?) {
    }
}
