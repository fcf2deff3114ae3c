package com.evnedor.wxhn.newslist.home.views.video.hits;

import android.util.Pair;

import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

/** Counts a list video that starts playing (the statistics monitor). */
public class VideoHitsUtil {
    public static void reportHits(String newsId, String from, String zt) {
        Monitor.getInstance().onEvent("video_hits", Monitor.buildParams(
                new Pair<>("news_id", newsId), new Pair<>("from", from), new Pair<>("zt", zt)));
    }
}
