/*
 * A RecyclerView layout manager that places items left to right and starts a new row when the next
 * item would pass the right padding. With auto measure on, the list's height follows the rows it
 * lays out. Every layout pass lays out all items from position 0.
 */
package cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out as chips: left to right, wrapping to a new row when one does not fit. No
 * scrolling of its own: the list is as tall as its rows (auto measure).
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets RecyclerView measure the list from a layout pass, so a wrap_content list gets the
        // height of its rows.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Detaches all current views before placing each item again from the first position.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Sizes include decorations and margins, so gaps set as margins take part in wrapping.
            int w = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // Wraps only if the item overflows and the row already has items. With an inner width
            // of 300 and items 120, 120 and 100 wide, the third item wraps, since 240 + 100 > 300.
            // An item wider than the whole row gets a row to itself.
            if (left + w > getPaddingLeft() + width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                // The next row starts below the tallest item of the row just finished.
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(view, left + params.leftMargin, top + params.topMargin,
                    left + w - params.rightMargin, top + h - params.bottomMargin);
            left += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
