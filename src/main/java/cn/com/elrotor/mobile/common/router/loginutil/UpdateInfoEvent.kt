package cn.com.elrotor.mobile.common.router.loginutil

/**
 * Asks the screens that show the user's info to read it again (true after it was cleared).
 */
class UpdateInfoEvent(@JvmField val isUpdate: Boolean)
