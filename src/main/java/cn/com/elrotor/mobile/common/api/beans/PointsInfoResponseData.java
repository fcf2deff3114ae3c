package cn.com.elrotor.mobile.common.api.beans;

/**
 * The signed-in user's points total.
 */
public class PointsInfoResponseData {
    public int code;
    public Data data;

    public static class Data {
        public int points;
    }
}
