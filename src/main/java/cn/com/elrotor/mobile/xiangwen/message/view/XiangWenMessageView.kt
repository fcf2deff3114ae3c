/*
 * Renders one message category row and, when the row is tapped, asks XiangWenService to open the
 * message page for that row's tag type.
 */
package cn.com.elrotor.mobile.xiangwen.message.view

import android.content.Context
import android.view.View

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.common.router.xiangwen.XiangWenService
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXiangwenMessageLayoutBinding

class XiangWenMessageView(context: Context?) :
    BaseNewsListItemView<ItemXiangwenMessageLayoutBinding, XiangWenMessageViewModel>(
        context
    ) {
    /**
     * The service is looked up once per row view through VocServiceLoader, not on each click.
     */
    var service = VocServiceLoader.loadService(XiangWenService::class.java)

    override fun onRootClick(view: View?) {
        val model = this.dataBinding.viewModel
        val tagTypeId = model?.tagTypeId
        service.openMessagePage(tagTypeId!!.toString(), "1")
    }

    override fun setViewLayoutId(): Int {
        return R.layout.item_xiangwen_message_layout
    }

    override fun setDataToView(data: XiangWenMessageViewModel) {
        // Binding the view model lets the layout fill the row, and it is also where onRootClick
        // later reads the tag type from.
        dataBinding.viewModel = data
    }

}
