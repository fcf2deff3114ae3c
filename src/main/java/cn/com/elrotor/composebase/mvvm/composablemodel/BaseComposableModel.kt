/*
 * Base for composable models, holding routing ids, layout flags and Compose state for visibility,
 * lifecycle status and position in a lazy column.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

abstract class BaseComposableModel {

    open var isTwoComposableInOneColumn: Boolean = false

    open var isVideoViewModel: Boolean = false

    abstract val baseRouterClassId: String
    abstract val baseRouterId: String

    var isStickyHeader = false

    @Exclude
    val isVisible = mutableStateOf(false)

    @Exclude
    val isFirstVisibleItemInLazyColumn = mutableStateOf(false)

    @Exclude
    val isFirstCompletelyVisibleItemInLazyColumn = mutableStateOf(false)

    @Exclude
    val composableStatus: MutableState<ComposableStatus> = mutableStateOf(ComposableStatus.ON_CREATE)

    /**
     * Stays -1 until a position is set.
     */
    @Exclude
    var positionInLazyColumn = mutableStateOf(-1)

    /**
     * Fixed when the model is built, as the clock's milliseconds in text.
     */
    @Exclude
    val lazyColumnItemsKey = System.currentTimeMillis().toString()

}
