package cn.com.elrotor.mobile.common.basicdata.usergrow.utils;

/**
 * Where a reading screen stands on its read points: nothing yet, the content has come back (the
 * 10 s count may start), the points were asked for.
 */
public enum ReadStatus {
    DEFAULT, DATA_RETURNED, POINTS_SUBMITTED
}
