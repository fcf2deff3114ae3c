package cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign

/**
 * Posted after each load of today's sign-in state, whether it succeeded or not.
 */
class TodaySignUpdateEvent
