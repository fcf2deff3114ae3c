/*
 * Event carrying an immutable witnessId string set at construction.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class WitnessAddCommentEvent(val witnessId: String)
