package cn.com.elrotor.composebase.swiperefreshlayout

/**
 * What the refresh header shows: pull further, release to refresh, refreshing, or the result of the
 * refresh that just ended.
 */
enum class RefreshHeaderState {
    PullDownToRefresh, ReleaseToRefresh, Refreshing, ShowRefreshResult
}
