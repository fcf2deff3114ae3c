/*
 * Gives a RecyclerView a vertical scroll offset built from measured item heights. Each call caches
 * the height of the first visible item under its position. It then adds the pixels that item has
 * scrolled above the top to the cached heights of all earlier positions.
 */
package cn.com.elrotor.mobile.common.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HomeOffsetLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    // 缓存每一个Item的高度，key代表的是Item的position
    private val itemHeights = HashMap<Int, Int>()
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        var verticalScrollOffset = 0

        if (childCount != 0) {
            try {
                val firstVisiblePos = findFirstVisibleItemPosition()
                val firstVisibleChildView = findViewByPosition(firstVisiblePos)
                    ?: return super.computeHorizontalScrollOffset(state)

                //记录第一个可见Item的高度
                var itemHeightV = firstVisibleChildView.height
                itemHeights[firstVisiblePos] = itemHeightV
                var itemTop = firstVisibleChildView.y
                //第一个Item的非顶部偏移量的反向值就是第一个Item滚出屏幕顶部的偏移量
                verticalScrollOffset += -itemTop.toInt()
                //加上第一个可见Item之前所有已缓存Item的高度
                for (index in 0 until firstVisiblePos) {
                    // A position that was never the first visible item adds 0. The offset is
                    // therefore exact only once every earlier item has been first visible at some
                    // point.
                    verticalScrollOffset += itemHeights[index] ?: 0
                }
            } catch (e: Exception) {
                return super.computeHorizontalScrollOffset(state)
            }
            return verticalScrollOffset
        } else {
            return verticalScrollOffset
        }

    }
}
