/*
 * Marker event with no fields; receivers match it by type only.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class AdFinishEvent
