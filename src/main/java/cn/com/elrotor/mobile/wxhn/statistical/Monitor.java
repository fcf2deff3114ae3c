package cn.com.elrotor.mobile.wxhn.statistical;

import android.os.SystemClock;
import android.util.Pair;

import cn.com.elrotor.mobile.base.util.Logcat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 统计入口。
 * This is a plain stand-in: it records nothing outside the app. No analytics SDK is called and
 * nothing is sent off the device. Each event only writes its name, parameter names and, for timed
 * events, the elapsed time to the debug log. Parameter values are never logged.
 */
public class Monitor {

    private static final String TAG = "Monitor";

    private static volatile Monitor sInstance;

    /**
     * Start time (elapsed realtime, ms) of each timed event that has started and not yet ended.
     */
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    private Monitor() {
    }

    public static Monitor getInstance() {
        if (sInstance == null) {
            synchronized (Monitor.class) {
                if (sInstance == null) {
                    sInstance = new Monitor();
                }
            }
        }
        return sInstance;
    }

    // ---------------------------------------------------------------- 参数

    /**
     * 把键值对转成事件参数。Null pairs and pairs with a null key are left out; the order is kept.
     */
    @SafeVarargs
    public static Map<String, Object> buildParams(Pair<String, ?>... pairs) {
        Map<String, Object> params = new LinkedHashMap<>();
        if (pairs != null) {
            for (Pair<String, ?> pair : pairs) {
                if (pair != null && pair.first != null) {
                    params.put(pair.first, pair.second);
                }
            }
        }
        return params;
    }

    // ---------------------------------------------------------------- 事件

    public void onEvent(String key) {
        onEvent(key, null);
    }

    /**
     * 记录事件
     *
     * @param params 事件参数，可为null
     */
    public void onEvent(String key, Map<String, ?> params) {
        Logcat.D(TAG, "event " + key + (params == null || params.isEmpty() ? "" : " " + params.keySet()));
    }

    /**
     * 页面浏览
     */
    public void onPageView(String pageName) {
        Logcat.D(TAG, "page " + pageName);
    }

    // ---------------------------------------------------------------- 计时事件

    /**
     * 开始计时事件；再次开始会重新计时
     *
     * @param params 事件参数，可为null
     */
    public void onEventStart(String key, Map<String, ?> params) {
        if (key != null) {
            startTimes.put(key, SystemClock.elapsedRealtime());
        }
    }

    /**
     * 结束计时事件并记录耗时；没有开始过的事件只记录事件本身
     */
    public void onTimedEvent(String key) {
        Long start = key == null ? null : startTimes.remove(key);
        if (start == null) {
            onEvent(key, null);
        } else {
            Logcat.D(TAG, "event " + key + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

}
