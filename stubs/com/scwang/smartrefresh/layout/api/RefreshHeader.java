/*
 * Stand-in for SmartRefreshLayout 1.x's header interface (com.scwang.smartrefresh.layout.api.RefreshHeader),
 * which no registry serves: what the multi-purpose listener is told about, and the moments a custom
 * header (MyRefreshLottieHeader) answers; the stand-in layout draws its own header and calls none.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    default View getView() {
        return (View) this;
    }

    default SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    default void setPrimaryColors(int... colors) {
    }

    default void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    default void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
    }

    default int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    default boolean isSupportHorizontalDrag() {
        return false;
    }

    default void onPulling(float percent, int offset, int height, int maxDragHeight) {
    }

    default void onReleasing(float percent, int offset, int height, int maxDragHeight) {
    }

    default void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    default void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
