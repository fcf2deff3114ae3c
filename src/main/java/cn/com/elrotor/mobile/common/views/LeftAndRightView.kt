/*
 * Shows a label beside an arrow that turns to mark a collapsed or expanded state. The show methods
 * set the label and animate the arrow over 300 ms to the angle in collapsedRotation or
 * expandedRotation. expand and collapse swap those two angles and then show the collapsed text, so
 * the arrow ends at 180 degrees after expand and at 0 after collapse.
 */
package cn.com.elrotor.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.R

class LeftAndRightView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.view_left_and_right, this, true)
    }

    private var collapsedRotation = 0f
    private var expandedRotation = 180f

    fun showCollapsedText(text:String = context.getString(R.string.jx_jump_more1)) {
        findViewById<VocTextView>(R.id.tv).text = text
        findViewById<ImageView>(R.id.ivArrow).animate().rotation(collapsedRotation).setDuration(ANIMATION_DURATION).start()
    }

    fun showExpandedText(text:String = context.getString(R.string.jx_jump_more2)) {
        findViewById<VocTextView>(R.id.tv).text = text
        findViewById<ImageView>(R.id.ivArrow).animate().rotation(expandedRotation).setDuration(ANIMATION_DURATION).start()
    }

    fun expand() {
        expandedRotation = 0f
        collapsedRotation = 180f
        showCollapsedText()
    }

    fun collapse() {
        expandedRotation = 180f
        collapsedRotation = 0f
        showCollapsedText()
    }

    /**
     * Changes only the label; the arrow keeps its current angle.
     */
    fun setText2(text: String = context.getString(R.string.jx_jump_more1)) {
        findViewById<VocTextView>(R.id.tv).text = text
    }

    companion object {
        const val ANIMATION_DURATION = 300L
    }
}
