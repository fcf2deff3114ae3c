/*
 * Shows picked files as image tiles plus a null placeholder that `init` appends, which renders an
 * "add picture" tile. Real files show their image and a delete icon, and taps on the cover or
 * delete views go to the adapter's child-click listener. `getFiles` and `getFirstFile` skip index
 * 0, where the placeholder sits when the adapter is built with an empty list.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.adapter

import android.widget.ImageView

import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xiangwen.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ess.filepicker.model.EssFile

class ComplaintsFileRvAdapter(layoutResId: Int,data:ArrayList<EssFile?>): BaseQuickAdapter<EssFile, BaseViewHolder>(layoutResId,data) {
    init {
        // Placeholder entry that shows the "add picture" button
        data.add(null);
    }

    override fun convert(helper: BaseViewHolder, item: EssFile?) {
        if(item == null ){
            helper.apply {
                setImageResource(R.id.iv_cover,R.mipmap.btn_add_pic_pre)
                // Passing false hides the delete icon, because the placeholder has nothing to
                // remove.
                setGone(R.id.iv_del,false)
            }
        }else{
            val file = item.file;
            CommonTools.loadImage(mContext,file.absolutePath,helper.getView<ImageView>(R.id.iv_cover),R.drawable.default_pic, R.drawable.default_pic)
            helper.setGone(R.id.iv_del,true)
        }
        helper.apply {
            addOnClickListener(R.id.iv_cover)
            addOnClickListener(R.id.iv_del)
        }
    }

    fun getFiles(): List<EssFile> {
        return when {
            data.size > 1 -> {
                // This is a live view backed by `data`, not a copy; for example, [null, a, b]
                // gives [a, b].
                data.subList(1, data.size)
            }
            else -> {
                ArrayList<EssFile>()
            }
        }
    }
    fun getFirstFile():EssFile?{
        return when{
            // Index 1 is the first entry after the placeholder slot.
            data.size > 1 -> data.get(1)
            else -> {null}
        }
    }
}
