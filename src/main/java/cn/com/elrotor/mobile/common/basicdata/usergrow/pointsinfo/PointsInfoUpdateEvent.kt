package cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo

/**
 * Posted after each load of the points rules, whether it succeeded or not.
 */
class PointsInfoUpdateEvent
