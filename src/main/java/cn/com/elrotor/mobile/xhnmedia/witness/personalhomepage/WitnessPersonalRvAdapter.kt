/*
 * The adapter copies the list it gets at construction and replaces that copy wholesale in
 * setItems, redrawing every row. Each row must be a Witness; binding loads the cover through Glide
 * with a placeholder, sets the title, and puts either the review notice or the like count in the
 * status text.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked
import com.bumptech.glide.Glide

/**
 * The works grid: each video's cover, title and likes; one still waiting for review says 审核中.
 * A tap opens the video (IVideoClicked).
 */
class WitnessPersonalRvAdapter(items: List<BaseViewModel>, private val clicked: IVideoClicked) :
    RecyclerView.Adapter<WitnessPersonalRvAdapter.Holder>() {

    /**
     * A private copy, so changes to the caller's list show only after setItems.
     */
    private val items = ArrayList<BaseViewModel>(items)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_thumb)!!
        val title: TextView = view.findViewById(R.id.tv_title)!!
        val status: TextView = view.findViewById(R.id.tvStatus)!!
    }

    fun setItems(bean: List<BaseViewModel>?) {
        items.clear()
        items.addAll(bean ?: emptyList())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_witness_personal, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A row that is not a Witness throws ClassCastException here.
        val witness = items[position] as Witness
        Glide.with(holder.itemView).load(witness.picture).placeholder(R.mipmap.witness_video_bg).into(holder.cover)
        holder.title.text = witness.title
        // Status 0 means still under review: status 0 shows 审核中, while status 1 with zanCount 12
        // shows 赞 12.
        holder.status.text = if (witness.status == 0) "审核中" else "赞 ${witness.zanCount}"
        // The position is read when tapped, not when bound, so it follows later changes to the
        // list.
        holder.itemView.setOnClickListener { clicked.openDetail(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
