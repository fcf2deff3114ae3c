/*
 * Stand-in for SmartRefreshLayout 1.x's footer interface (com.scwang.smartrefresh.layout.api.RefreshFooter),
 * which no registry serves.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
