/*
 * Carries uid, userName, userHead and an isNeedRefresh flag together as one mutable event object.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class WitnessPersonalEvent(var uid : String?, var userName : String?,
                           var userHead : String?, var isNeedRefresh : Boolean)
