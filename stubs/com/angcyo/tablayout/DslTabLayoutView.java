/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout.DslTabLayout), which no registry serves: the
 * members the app calls, written from its callers. Its children are the tabs, laid out in one row
 * that scrolls sideways; a tap on a tab selects it (the tab view is marked selected) and tells
 * the listener, which ViewPager1Delegate sets to switch the pager. DslTabLayout (Kotlin) adds
 * configTabLayoutConfig, whose block Kotlin callers write with the config as receiver.
 */
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class DslTabLayoutView extends ViewGroup {
    /** Told the index of a tab the user tapped. */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private OnTabClickListener onTabClickListener;
    private int selectedIndex = -1;
    private float downX;
    private float lastX;
    private boolean dragging;

    public DslTabLayoutView(Context context) {
        this(context, null);
    }

    public DslTabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    /** Marks the tab at index selected and the others not, and scrolls it into view. */
    public void setCurrentItem(int index) {
        select(index, false);
    }

    /** Selects the tab at index and tells the config's onSelectIndexChange, with whether the user tapped. */
    private void select(int index, boolean fromUser) {
        if (index < 0) {
            return;
        }
        int from = selectedIndex;
        selectedIndex = index;
        if (tabLayoutConfig.getOnSelectIndexChange() != null) {
            tabLayoutConfig.getOnSelectIndexChange().invoke(from, java.util.Collections.singletonList(index), from == index, fromUser);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        scrollToTab();
    }

    public int getCurrentItem() {
        return selectedIndex;
    }

    private final DslTabIndicator tabIndicator = new DslTabIndicator();

    final DslTabLayoutConfig tabLayoutConfig = new DslTabLayoutConfig();

    /** Whether a tab's selected state shows (the stand-in always marks it). */
    public void setTabEnableSelectorMode(boolean enable) {
    }

    /** The line under the selected tab. */
    public DslTabIndicator getTabIndicator() {
        return tabIndicator;
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedIndex >= 0 && selectedIndex < getChildCount()) {
            tabIndicator.draw(canvas, getChildAt(selectedIndex), getHeight() - getPaddingBottom());
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setSelected(indexOfChild(child) == selectedIndex);
        child.setOnClickListener(v -> {
            int tapped = indexOfChild(v);
            select(tapped, true);
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick(tapped);
            }
        });
    }

    private void scrollToTab() {
        if (selectedIndex < 0 || selectedIndex >= getChildCount() || getWidth() == 0) {
            return;
        }
        View tab = getChildAt(selectedIndex);
        int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
        scrollTo(Math.max(0, Math.min(target, maxScroll())), 0);
    }

    private int maxScroll() {
        int contentWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + getPaddingRight();
        return Math.max(0, contentWidth - getWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int innerHeight = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            x += lp.leftMargin;
            int top = getPaddingTop() + (innerHeight - child.getMeasuredHeight()) / 2;
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + lp.rightMargin;
        }
        scrollToTab();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 16) {
            dragging = true;
        }
        return dragging;
    }

    /**
     * A drag scrolls only as far as the finger moves, and no fling follows the lift, unlike
     * DslTabLayout, which flings.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int x = getScrollX() + (int) (lastX - ev.getX());
            scrollTo(Math.max(0, Math.min(x, maxScroll())), 0);
            lastX = ev.getX();
        }
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
