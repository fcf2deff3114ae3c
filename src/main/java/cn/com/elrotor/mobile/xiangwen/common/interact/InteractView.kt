/*
 * Shows an interaction item in a list through data binding and opens XiangWenDetailActivity when
 * its inner layout is tapped; the item's root click does nothing.
 */
package cn.com.elrotor.mobile.xiangwen.common.interact

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwInteractViewBinding
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity
import org.jetbrains.anko.startActivity

class InteractView(context: Context?) : BaseNewsListItemView<ItemXwInteractViewBinding, InteractViewModel>(context) {
    /**
     * Only interactLayout reacts to taps.
     */
    override fun onRootClick(v: View?) { }

    override fun setViewLayoutId(): Int {
        return R.layout.item_xw_interact_view
    }

    override fun setDataToView(data: InteractViewModel) {
        dataBinding.setViewModel(data)
        // 进入文详详情页
        dataBinding.interactLayout.setOnClickListener {
            // The extras come from viewModel at tap time, not from the data argument, and
            // is_complaint is always passed as true.
            context.startActivity<XiangWenDetailActivity>(
                "id" to viewModel.id,
                "type" to viewModel.type,
                "url" to viewModel.url,
                "title" to viewModel.related_title,
                "is_complaint" to true
            )
        }
    }
}
