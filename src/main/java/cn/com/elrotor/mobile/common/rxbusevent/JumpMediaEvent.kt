/*
 * Event carrying one mutable integer tabIndex given at construction.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class JumpMediaEvent(var tabIndex: Int)
