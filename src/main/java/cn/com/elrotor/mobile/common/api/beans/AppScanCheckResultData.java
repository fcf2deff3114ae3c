package cn.com.elrotor.mobile.common.api.beans;

/**
 * The server's check of a scanned address: status 1 when its host is trusted, else data.url is the
 * page that wraps it.
 */
public class AppScanCheckResultData {
    public int status;
    public Data data;

    public static class Data {
        public String url;
    }
}
