package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

/**
 * Posted when a load of the app config has ended, with a new config or without one.
 */
class AppConfigFinishEvent
