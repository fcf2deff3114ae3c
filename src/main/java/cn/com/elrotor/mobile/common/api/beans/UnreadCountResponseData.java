package cn.com.elrotor.mobile.common.api.beans;

/**
 * The signed-in user's unread message count.
 */
public class UnreadCountResponseData {
    public int code;
    public Data data;

    public static class Data {
        public int count;
    }
}
