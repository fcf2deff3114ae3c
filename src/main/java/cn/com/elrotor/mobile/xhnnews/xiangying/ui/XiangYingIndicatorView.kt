/*
 * Draws a row of thin bars that act as banner page indicators. Until setPageCount runs, the row
 * holds a placeholder layout inflated from a resource. setPageCount replaces every child with one
 * bar per page and shows the first bar as selected. updateSelected then restyles the existing
 * bars: the bar at the given position gets the selected color and the larger size, and the others
 * get the unselected color and the smaller size.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.com.elrotor.mobile.xhnnews.R

class XiangYingIndicatorView : LinearLayout {

    /**
     * Placeholder content, which setPageCount removes.
     */
    private var inflatedView : View? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        val layoutInflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflatedView = layoutInflater.inflate(R.layout.xiangying_indicator, this, false)
        addView(inflatedView)
    }

    fun setPageCount(dataSize: Int) {
        // Clears the placeholder or any old bars first, so repeated calls do not pile up. dataSize
        // 0 leaves the row empty.
        removeAllViews()
        for (i in 0 until dataSize) {
            val imageView: ImageView
            if (i == 0) {
                imageView = ImageView(context)
                imageView.setBackgroundColor(Color.parseColor("#FF6570"))
                // Sizes are raw pixels. The selected bar is 50 by 6 and the others are 45 by 4,
                // each with 5 px side margins.
                val layoutParams = LayoutParams(50, 6)
                layoutParams.setMargins(5, 0, 5, 0)
                imageView.layoutParams = layoutParams
            } else {
                imageView = ImageView(context)
                imageView.setBackgroundColor(Color.parseColor("#CECECE"))
                val layoutParams = LayoutParams(45, 4)
                layoutParams.setMargins(5, 0, 5, 0)
                imageView.layoutParams = layoutParams
            }
            addView(imageView)
        }
    }

    fun updateSelected(position: Int, dataSize: Int) {
        // Sizes differ from setPageCount: the selected bar is 55 by 6, the others are 42 by 4, and
        // margins are 8 px. Indexes with no child are skipped, so dataSize 5 with 3 bars restyles
        // only bars 0 to 2.
        for (i in 0 until dataSize) {
            if (getChildAt(i) != null) {
                // Relies on setPageCount having already replaced the children with ImageViews.
                val imageView = getChildAt(i) as ImageView
                if (i == position) {
                    imageView.setBackgroundColor(Color.parseColor("#FF6570"))
                    val layoutParams = LayoutParams(55, 6)
                    layoutParams.setMargins(8, 0, 8, 0)
                    imageView.layoutParams = layoutParams
                } else {
                    imageView.setBackgroundColor(Color.parseColor("#CECECE"))
                    val layoutParams = LayoutParams(42, 4)
                    layoutParams.setMargins(8, 0, 8, 0)
                    imageView.layoutParams = layoutParams
                }
            }
        }
    }
}
