/*
 * Stand-in for SmartRefreshLayout 1.x's kernel (com.scwang.smartrefresh.layout.api.RefreshKernel),
 * which no registry serves: what a header is handed when it is set up; the app calls nothing on it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
