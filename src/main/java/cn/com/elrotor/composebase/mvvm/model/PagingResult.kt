package cn.com.elrotor.composebase.mvvm.model

/**
 * How one page load of a paging model ended.
 */
class PagingResult(
    @JvmField val isEmpty: Boolean,
    @JvmField val isFirstPage: Boolean,
    @JvmField val hasNextPage: Boolean
)
