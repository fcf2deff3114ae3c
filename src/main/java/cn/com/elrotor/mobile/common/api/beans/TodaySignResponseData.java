package cn.com.elrotor.mobile.common.api.beans;

/**
 * The server's answer to today's sign-in state: statecode 20004 for an expired login.
 */
public class TodaySignResponseData {
    public Integer statecode;
    public Data data;

    public static class Data {
        public boolean isTodaySigned;
    }
}
