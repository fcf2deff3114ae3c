/*
 * Event carrying one integer type, set at construction but mutable.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class JumpQXRMEvent(var type: Int)
