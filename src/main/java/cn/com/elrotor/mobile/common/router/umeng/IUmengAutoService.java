package cn.com.elrotor.mobile.common.router.umeng;

import android.util.Pair;

import java.util.Map;

/**
 * Analytics events (the UMeng statistics module); loaded through VocServiceLoader, null when
 * no module provides it.
 */
public interface IUmengAutoService {
    void onEvent(String eventId);

    void onEvent(String eventId, Map<String, String> params);

    void onEventObject(String eventId, Map<String, ?> params);

    /** The event parameters as a map, from key-value pairs. */
    Map<String, String> buildParams(Pair<String, String>... params);
}
