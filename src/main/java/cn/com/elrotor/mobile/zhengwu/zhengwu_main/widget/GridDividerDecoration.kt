package cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of [size] pixels around each cell of a grid.
 */
class GridDividerDecoration(private val size: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(size, size, size, size)
    }
}
