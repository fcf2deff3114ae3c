package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Posted when a location fix with a city has been stored.
 */
class LocationSuccessEvent
