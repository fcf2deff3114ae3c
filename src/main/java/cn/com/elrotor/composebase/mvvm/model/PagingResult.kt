package cn.com.elrotor.composebase.mvvm.model

/**
 * How one page load of a paging model ended.
 */
class PagingResult(
    @JvmField var isEmpty: Boolean,
    @JvmField var isFirstPage: Boolean,
    @JvmField val hasNextPage: Boolean
)
