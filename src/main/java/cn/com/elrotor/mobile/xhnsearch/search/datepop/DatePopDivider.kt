package cn.com.elrotor.mobile.xhnsearch.search.datepop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-pixel grey line under each row of the date popup but the last; the margin is its inset
 * from both sides, in pixels.
 */
class DatePopDivider(context: Context, private val margin: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0xFFEEEEEE.toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.bottom = 1
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= state.itemCount - 1) continue
            c.drawRect((parent.paddingLeft + margin).toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight - margin).toFloat(), (child.bottom + 1).toFloat(), paint)
        }
    }
}
