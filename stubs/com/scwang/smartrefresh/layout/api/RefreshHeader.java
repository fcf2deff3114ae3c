/*
 * Stand-in for SmartRefreshLayout 1.x's header interface (com.scwang.smartrefresh.layout.api.RefreshHeader),
 * which no registry serves: what the multi-purpose listener is told about.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
