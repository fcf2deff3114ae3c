package cn.com.elrotor.mobile.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期与时长格式化
 */
public class DateUtil {

    /**
     * A duration in seconds as "1天2小时3分4秒"; units that are zero are left out, 0 gives "0秒".
     */
    public static String formatSeconds(int seconds) {
        int days = seconds / 86400;
        int hours = seconds % 86400 / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (hours > 0) {
            text.append(hours).append("小时");
        }
        if (minutes > 0) {
            text.append(minutes).append("分");
        }
        if (rest > 0 || text.length() == 0) {
            text.append(rest).append("秒");
        }
        return text.toString();
    }

    /**
     * A time in seconds since 1970 as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(seconds * 1000));
    }

    /**
     * A time in seconds since 1970 as "MM-dd HH:mm" (lists of messages).
     */
    public static String formatTimestamp(long seconds) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new java.util.Date(seconds * 1000));
    }

    /**
     * Whether date (yyyy-MM-dd) is a day before other; false when either cannot be read.
     */
    public static boolean isDateBefore(String date, String other) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return format.parse(date).before(format.parse(other));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The day of a time in seconds since 1970, as "yyyy-MM-dd".
     */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date(seconds * 1000));
    }

    /**
     * A time in seconds since 1970 in the given pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String formatDate(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new java.util.Date(seconds * 1000));
    }

    /**
     * Whether two times in milliseconds fall on the same day.
     */
    public static boolean isSameDay(long millis, long otherMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new java.util.Date(millis)).equals(format.format(new java.util.Date(otherMillis)));
    }
}
