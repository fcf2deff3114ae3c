/*
 * Holds a list of BaseViewModel rows and maps each one to a view type. Only BenBaoLiaoListItem
 * rows get a real view, a BenBaoLiaoItemView. Any other row gets type -1 and a holder built with
 * null. setItems replaces the list and redraws everything, while assignItems replaces it without
 * notifying.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListItem
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.view.BenBaoLiaoItemView

class BenBaoLiaoListAdapter : RecyclerView.Adapter<BaseViewHolder>(), NewsListAdapter {

    /**
     * A null list counts as zero rows in getItemCount.
     */
    private var items :List<BaseViewModel>? = mutableListOf()

    override fun getItemCount(): Int {

        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {

        // Called only for positions below getItemCount, so items is not null here.
        return when (items!![position]) {
            is BenBaoLiaoListItem -> VIEW_TYPE_BEN_BAO_LIAO
            else -> -1
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(mItems: List<BaseViewModel>?) {
        // A null argument is ignored and the old list stays.
        mItems?.let {
            this.items = mItems
            notifyDataSetChanged()
        }
    }

    fun getItems(): List<BaseViewModel>? {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_BEN_BAO_LIAO -> BaseViewHolder(BenBaoLiaoItemView(parent.context))
            else -> BaseViewHolder(null)
        }
    }

    /**
     * Does not notify the RecyclerView, so the caller must trigger a redraw.
     */
    fun assignItems(newItems: List<BaseViewModel>?) {
        this.items = newItems
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Guards against a list that shrank through assignItems before a redraw happened.
        if (items != null && position < items!!.size) {
            holder.bind(items!![position])
        }
    }

    companion object {
        private const val VIEW_TYPE_BEN_BAO_LIAO = 1
    }
}
