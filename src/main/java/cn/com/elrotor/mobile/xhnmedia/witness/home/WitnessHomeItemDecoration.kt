package cn.com.elrotor.mobile.xhnmedia.witness.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of space between the tiles of a witness grid of spanCount columns; a full-width row (the
 * header) gets none at its sides.
 */
class WitnessHomeItemDecoration(private val space: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (params.spanSize == spanCount) {
            return
        }
        val column = params.spanIndex
        outRect.left = space * column / spanCount
        outRect.right = space - space * (column + 1) / spanCount
        outRect.bottom = space
    }
}
