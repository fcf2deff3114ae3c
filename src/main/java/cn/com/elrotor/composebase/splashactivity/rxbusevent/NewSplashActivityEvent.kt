package cn.com.elrotor.composebase.splashactivity.rxbusevent

/**
 * Posted when a splash activity is created and when it is destroyed.
 */
class NewSplashActivityEvent
