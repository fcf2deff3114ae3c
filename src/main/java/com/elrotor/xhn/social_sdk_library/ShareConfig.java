package com.elrotor.xhn.social_sdk_library;

/**
 * Share settings set at start-up.
 */
public class ShareConfig {
    /**
     * The app's download page, shared with the news.
     */
    public static String downloadUrl;
}
