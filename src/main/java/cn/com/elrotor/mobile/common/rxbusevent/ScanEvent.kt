/*
 * Event carrying a single mutable result string set at construction.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class ScanEvent(var result: String)
