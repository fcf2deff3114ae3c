/*
 * Binds a list of PoiInfo search results, showing each name, an address line only when the address
 * is non-empty, and a marker only on the row at selectedPosition. The list starts with the first
 * row selected.
 */
package cn.com.elrotor.mobile.baidumap

import android.text.TextUtils
import cn.com.elrotor.mobile.base.R
import com.baidu.mapapi.search.core.PoiInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LocationRvAdapter(
    layoutResId: Int,
    mData: List<PoiInfo>?
) : BaseQuickAdapter<PoiInfo, BaseViewHolder>(layoutResId, mData) {
    // 当前选中项位置，改变时刷新列表
    var selectedPosition = 0
        set(value) {
            field = value
            // Rebinds every row, so the marker is hidden on the old row and shown on the new one.
            notifyDataSetChanged()
        }

    override fun convert(
        helper: BaseViewHolder?,
        item: PoiInfo?
    ) {
        helper?.let {
            if (item != null) {
                helper?.setText(R.id.location_name, item.name)
                if (!TextUtils.isEmpty(item.address)) {
                    // In this adapter library setGone(id, true) makes the view visible, and false
                    // hides it as GONE.
                    helper?.setGone(R.id.location_local, true)
                    helper?.setText(R.id.location_local, item.address)
                } else {
                    helper?.setGone(R.id.location_local, false)
                }
                // Compared against layoutPosition, so any header rows shift which item gets the
                // marker.
                if (selectedPosition == helper?.layoutPosition) {
                    helper?.setGone(R.id.position_point, true)
                } else {
                    helper?.setGone(R.id.position_point, false)
                }
            }
        }
    }
}
