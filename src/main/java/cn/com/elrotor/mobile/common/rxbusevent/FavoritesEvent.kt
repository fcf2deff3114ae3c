package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Posted when a favourite was added or removed, so that the favourites list reloads.
 */
class FavoritesEvent
