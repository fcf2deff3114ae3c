/*
 * Stand-in for SmartRefreshLayout 1.x's header styles (com.scwang.smartrefresh.layout.constant.SpinnerStyle),
 * which no registry serves: the one a header of the app answers.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
