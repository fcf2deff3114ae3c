package cn.com.elrotor.mobile.common.api.beans;

/**
 * The server's answer to a points request: code 1 with the award, 20004 for an expired login.
 */
public class PointsResponseData {
    public int code;
    public PointsRule data;

    public static class PointsRule {
        public String message;
        public int points;
    }
}
