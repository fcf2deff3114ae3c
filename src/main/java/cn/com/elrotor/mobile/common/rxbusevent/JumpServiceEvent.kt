/*
 * Event carrying one non-null string type passed at construction.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class JumpServiceEvent(var type: String)
