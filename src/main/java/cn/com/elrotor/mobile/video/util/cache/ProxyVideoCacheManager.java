package cn.com.elrotor.mobile.video.util.cache;

/**
 * The url the player opens for a video. No caching proxy runs here, so it is the video's own url.
 */
public class ProxyVideoCacheManager {
    public static String getProxyUrl(String url) {
        return url;
    }
}
