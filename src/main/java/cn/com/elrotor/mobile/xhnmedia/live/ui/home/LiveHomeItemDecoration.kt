package cn.com.elrotor.mobile.xhnmedia.live.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of the 直播 grid: the head rows (notices, lives, review head) keep the full width, the
 * review tiles after them sit two to a row with a gap around each.
 */
class LiveHomeItemDecoration : RecyclerView.ItemDecoration() {
    private var headCount = 0

    fun setHeadCount(count: Int) {
        headCount = count
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < headCount) return
        val gap = (8 * view.resources.displayMetrics.density).toInt()
        val left = (position - headCount) % 2 == 0
        outRect.set(if (left) gap else gap / 2, gap, if (left) gap / 2 else gap, 0)
    }
}
