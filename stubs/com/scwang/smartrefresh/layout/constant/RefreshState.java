/*
 * Stand-in for SmartRefreshLayout 1.x's states (com.scwang.smartrefresh.layout.constant.RefreshState),
 * which no registry serves.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, Refreshing, Loading
}
