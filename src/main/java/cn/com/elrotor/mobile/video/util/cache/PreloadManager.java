package cn.com.elrotor.mobile.video.util.cache;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Preloads the start of the videos near the one playing, so paging to them starts quickly. Each
 * page adds its video (addPreloadTask) and removes it when it goes (removePreloadTask); while the
 * pager is being dragged loading pauses (pausePreload) and it resumes, for the videos next to the
 * current one in the scroll's direction, once it settles (resumePreload).
 */
public class PreloadManager {
    /** How many bytes of a video's start are read ahead. */
    private static final int PRELOAD_LENGTH = 512 * 1024;
    /** How many videos after (or before) the current one are read ahead. */
    private static final int PRELOAD_RANGE = 2;

    private static PreloadManager sInstance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The videos' urls with their positions, and the running loads by url. */
    private final Map<String, Integer> positions = new LinkedHashMap<>();
    private final Map<String, Future<?>> loads = new LinkedHashMap<>();
    private boolean paused;

    private PreloadManager() {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager();
        }
        return sInstance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (url == null || url.isEmpty() || positions.containsKey(url)) {
            return;
        }
        positions.put(url, position);
        if (!paused) {
            start(url);
        }
    }

    public synchronized void removePreloadTask(String url) {
        positions.remove(url);
        cancel(url);
    }

    public synchronized void removeAllPreloadTask() {
        for (Future<?> load : loads.values()) {
            load.cancel(true);
        }
        loads.clear();
        positions.clear();
    }

    /** Stops the loads of the videos that are not next to position in the scroll's direction. */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        paused = true;
        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
            if (!isNear(entry.getValue(), position, isReverseScroll)) {
                cancel(entry.getKey());
            }
        }
    }

    /** Starts the loads of the videos next to position in the scroll's direction. */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        paused = false;
        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
            if (isNear(entry.getValue(), position, isReverseScroll)) {
                start(entry.getKey());
            }
        }
    }

    private static boolean isNear(int other, int position, boolean isReverseScroll) {
        return isReverseScroll ? other < position && other >= position - PRELOAD_RANGE
                : other > position && other <= position + PRELOAD_RANGE;
    }

    private void start(String url) {
        if (!loads.containsKey(url)) {
            loads.put(url, executor.submit(() -> readStart(url)));
        }
    }

    private void cancel(String url) {
        Future<?> load = loads.remove(url);
        if (load != null) {
            load.cancel(true);
        }
    }

    /** Reads the start of the video, which leaves it in the HTTP caches on the way. */
    private static void readStart(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Range", "bytes=0-" + (PRELOAD_LENGTH - 1));
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int read;
                while (total < PRELOAD_LENGTH && !Thread.currentThread().isInterrupted()
                        && (read = in.read(buffer)) != -1) {
                    total += read;
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // A video that cannot be read ahead is simply loaded when it plays.
        }
    }
}
