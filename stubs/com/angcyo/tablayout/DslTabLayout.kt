/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout.DslTabLayout), which no registry serves: the tab
 * row of DslTabLayoutView, plus configTabLayoutConfig, whose block sets the selection callbacks
 * (DslTabLayoutConfig) with the config as receiver from Kotlin, as a Function1 from Java.
 */
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet

open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DslTabLayoutView(context, attrs) {

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        tabLayoutConfig.config()
    }
}
