package cn.com.elrotor.mobile.common.appinfo;

/**
 * The app info of the user-growth service.
 */
public class AppInfoBean {
    public int code;
    public DataBean data;

    public static class DataBean {
        private String pointsUrl;
        private String pointsDetailUrl;
        private String promoteUrl;
        private int isPromote;

        /**
         * The points page (where points are exchanged for gifts).
         */
        public String getPointsUrl() {
            return pointsUrl;
        }

        /**
         * The page of the user's points records.
         */
        public String getPointsDetailUrl() {
            return pointsDetailUrl;
        }

        /**
         * The promotion ambassador's page, shown when isPromote is 1.
         */
        public String getPromoteUrl() {
            return promoteUrl;
        }

        public int getIsPromote() {
            return isPromote;
        }
    }
}
