/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's item-touch click listener
 * (com.chad.library.adapter.base.listener.SimpleClickListener), which no registry serves: given to
 * RecyclerView.addOnItemTouchListener, a tap (down and up without moving) on a row's view that its
 * holder named with addOnClickListener goes to onItemChildClick, a tap elsewhere on the row to
 * onSimpleItemClick; positions are among the adapter's items (after its header views).
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private float downX;
    private float downY;

    /**
     * Unlike the library's SimpleClickListener, there are no long-press callbacks
     * (onItemLongClick, onItemChildLongClick) here, so long presses on rows or their child views
     * are never reported.
     */
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(e.getX() - downX, e.getY() - downY) < ViewConfiguration.get(rv.getContext()).getScaledTouchSlop()) {
            tap(rv, e.getX(), e.getY());
        }
        return false;
    }

    private void tap(RecyclerView rv, float x, float y) {
        View row = rv.findChildViewUnder(x, y);
        if (row == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
        int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        if (holder instanceof BaseViewHolder) {
            for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View child = row.findViewById(id);
                if (child != null && child.isEnabled() && child.isShown()) {
                    Rect rect = new Rect();
                    child.getDrawingRect(rect);
                    rv.offsetDescendantRectToMyCoords(child, rect);
                    if (rect.contains((int) x, (int) y)) {
                        onItemChildClick(adapter, child, position);
                        return;
                    }
                }
            }
        }
        onItemClick(adapter, row, position);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
