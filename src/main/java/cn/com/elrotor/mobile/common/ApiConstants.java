package cn.com.elrotor.mobile.common;

/**
 * Constants the API calls share.
 */
public class ApiConstants {
    /** How many items a page of a list holds. */
    public static final int PAGE_SIZE = 10;
}
