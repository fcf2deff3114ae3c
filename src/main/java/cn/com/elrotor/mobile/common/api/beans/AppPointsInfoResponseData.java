package cn.com.elrotor.mobile.common.api.beans;

import java.util.List;

/**
 * The app's points rules: the name points go by, and for each rule its id, its points and the
 * request (address part and methods) that earns them.
 */
public class AppPointsInfoResponseData {
    public Integer code;
    public Data data;

    public static class Data {
        public PointsConfig pointsConfig;
        public List<PointsRule> rules;
    }

    public static class PointsConfig {
        public String pointsName;
    }

    public static class PointsRule {
        public String ruleId;
        public int points;
        public String appUrl;
        public String appMethod;
    }
}
