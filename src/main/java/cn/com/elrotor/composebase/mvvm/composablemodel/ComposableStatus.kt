/*
 * The lifecycle stage of a list row, from creation to destruction.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

/**
 * 列表条目所处的生命周期阶段
 */
enum class ComposableStatus {
    ON_CREATE,
    ON_RESUMED,
    ON_PAUSED,
    ON_DESTROY
}
