package cn.com.elrotor.mobile.common.spi.appupdate

/**
 * Posted when the update check finds a newer version (stored in the settings).
 */
class NewVersionEvent
