package cn.com.elrotor.composebase.newslist

/**
 * Posted when the sub-channel pager is dragged past its first (false) or last (true) page: the
 * channel strip moves to the previous or next channel.
 */
class GoNextFragment(val isNext: Boolean)
