/*
 * Stand-in for DslTabLayout's configuration (com.angcyo.tablayout.DslTabLayoutConfig and
 * DslTabLayout.configTabLayoutConfig), which no registry serves: onSelectIndexChange is told of
 * each tab the user taps (the index before, the selected indexes, reselect, fromUser).
 */
package com.angcyo.tablayout

class DslTabLayoutConfig {
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }
}

fun DslTabLayout.configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
    val tabLayoutConfig = DslTabLayoutConfig().apply(config)
    var lastIndex = currentItem
    setOnTabClickListener { index ->
        tabLayoutConfig.onSelectIndexChange(lastIndex, listOf(index), index == lastIndex, true)
        lastIndex = index
    }
}
