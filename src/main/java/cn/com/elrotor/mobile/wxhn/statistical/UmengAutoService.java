/*
 * Forwards every analytics call to the Monitor singleton and is registered with AutoService as the
 * IUmengAutoService implementation, so callers find it through the service loader.
 */
package cn.com.elrotor.mobile.wxhn.statistical;

import android.util.Pair;

import cn.com.elrotor.mobile.common.router.umeng.IUmengAutoService;

import com.google.auto.service.AutoService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The analytics events of the UMeng statistics module, a plain stand-in: they go to Monitor,
 * which records nothing outside the app.
 */
@AutoService(IUmengAutoService.class)
public class UmengAutoService implements IUmengAutoService {
    @Override
    public void onEvent(String eventId) {
        Monitor.getInstance().onEvent(eventId);
    }

    @Override
    public void onEvent(String eventId, Map<String, String> params) {
        Monitor.getInstance().onEvent(eventId, params);
    }

    @Override
    public void onEventObject(String eventId, Map<String, ?> params) {
        Monitor.getInstance().onEvent(eventId, params);
    }

    @SafeVarargs
    @Override
    public final Map<String, String> buildParams(Pair<String, String>... params) {
        // LinkedHashMap keeps the pairs in argument order, and a repeated key keeps its first
        // place but the last value, e.g. (a,1),(b,2),(a,3) gives {a=3, b=2}.
        Map<String, String> map = new LinkedHashMap<>();
        for (Pair<String, String> pair : params) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
