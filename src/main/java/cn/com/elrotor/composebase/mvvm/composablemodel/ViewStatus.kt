package cn.com.elrotor.composebase.mvvm.composablemodel

/**
 * What a list page shows: its loading state, its content, or why there is none.
 */
enum class ViewStatus {
    LOADING,
    SHOW_CONTENT,
    EMPTY,
    REFRESH_ERROR,
    LOAD_MORE_FAILED,
    NO_MORE_DATA
}
