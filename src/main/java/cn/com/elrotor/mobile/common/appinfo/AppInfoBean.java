package cn.com.elrotor.mobile.common.appinfo;

/**
 * The app info of the user-growth service.
 */
public class AppInfoBean {

    public static class DataBean {
        private String pointsUrl;

        /**
         * The points page (where points are exchanged for gifts).
         */
        public String getPointsUrl() {
            return pointsUrl;
        }
    }
}
