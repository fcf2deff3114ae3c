/*
 * Tracks whether the app is in the foreground through activity lifecycle callbacks, and notifies
 * listeners on each transition. A resume marks the app foreground at once. A pause only posts a
 * delayed check, which declares background if no tracked activity resumed within
 * BACKGROUND_DELAY_MS, so switching activities fires no events. It also keeps a weak handle to the
 * latest resumed activity, plus a list of created activity classes behind isBackgroundState.
 * getInstance must have been called before init, because init registers the static instance rather
 * than the receiver.
 */
package cn.com.elrotor.composebase.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.com.elrotor.composebase.noforceclose.cockroach.Cockroach;
import cn.com.elrotor.composebase.splashactivity.BaseSplashActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @desc : 监听 APP 进入前台或后台的 管理类
 * @filename : ForegroundManager
 */
public class ForegroundManager implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "ForegroundManager";

    public static String[] ignoreClasses;

    /**
     * Holds one entry per created, not yet destroyed activity, so the same class can appear
     * several times.
     */
    public static final List<Class> activityClasses = new ArrayList<>();

    public static ForegroundManager getInstance() {
        if (instance == null) {
            instance = new ForegroundManager();
        }
        return instance;
    }

    private static ForegroundManager instance;

    private boolean isBackground = false;

    private boolean lastExitFromHome = false;

    private WeakReference<Activity> currentActivity = null;

    /**
     * 当前 Activity 是否最前
     */
    private boolean resumed = false;

    /**
     * 当前 Activity 是否不可见是否最前
     */
    private boolean paused = true;

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance,
     * normally the main thread.
     */
    private android.os.Handler handler = new android.os.Handler();

    private List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    /**
     * Holds the latest delayed background check; every resume or pause cancels it first, so at
     * most one is pending.
     */
    private Runnable pendingRunnable;

    /**
     * Finishes the top activity, then checks again after 50 ms. The next resumed activity replaces
     * currentActivity, so this keeps walking down the stack until it reaches a splash activity or
     * no live activity. An activity must have resumed first, because currentActivity starts null.
     */
    public void finishNonSplashActivities() {
        Activity activity = currentActivity.get();
        if (activity != null && !activity.isDestroyed() && !(activity instanceof BaseSplashActivity)) {//当前Activity不是启动页，finish，并50ms后finish上一个
            activity.finish();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishNonSplashActivities();
                }
            }, 50);
        }
    }

    /**
     * Returns null when nothing has resumed yet, the activity was collected, or it is already
     * destroyed.
     */
    public Activity getCurrentActivity() {
        if (currentActivity != null && currentActivity.get() != null && !currentActivity.get().isDestroyed()) {
            Log.d("getCurrentActivity",currentActivity.get().getClass().getName());
            return currentActivity.get();
        } else {
            return null;
        }
    }

    public void init(Application application, String... ignoreClasses) {
        application.registerActivityLifecycleCallbacks(instance);
        ForegroundManager.ignoreClasses = ignoreClasses;
    }

    /**
     * Whether the app last went to the background from the launcher page (splash and main page).
     */
    public boolean isLastExitFromHome() {
        return lastExitFromHome;
    }

    /**
     * Goes true only when the delayed pause check fires, so this stays false for up to
     * BACKGROUND_DELAY_MS after the app leaves.
     */
    public boolean isAppInBackground() {
        return !resumed;
    }

    public boolean isAppInForeground() {
        return resumed;
    }

    /**
     * 是否处于后台状态
     */
    public boolean isBackgroundState() {
        // In Cockroach safe mode the created-class list is cleared and the app is reported as not
        // in background.
        if (!Cockroach.isSafeMode()) {
            return isBackground;
        } else {
            activityClasses.clear();
            return false;
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, "onActivityDestroyed:" + activity.getClass());
        // Removes one matching entry; once no created activity remains, the background flag is
        // reset.
        activityClasses.remove(activity.getClass());
        if (activityClasses.isEmpty()) {
            isBackground = false;
        }
    }

    public interface Listener {
        /**
         * 进入前台
         */
        void onGoForeground();

        /**
         * 进入后台
         */
        void onGoBackground();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * 页面创建
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG,"onActivityCreated:"+activity.getClass());
        activityClasses.add(activity.getClass());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG,"onActivityStarted:"+activity.getClass());
    }

    /**
     * 某个页面进入前端时执行该方法，如果进入工程的第一个页面，进入前端时会执行
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Ignored activities, matched by full class name ignoring case, neither update
        // currentActivity nor count as a resume.
        if (ignoreClasses != null && ignoreClasses.length > 0) {
            for (String ignoreClassName : ignoreClasses
                    ) {
                if (activity.getClass().getName().equalsIgnoreCase(ignoreClassName)) {
                    Log.d(TAG, activity.getClass() + " is ignore class. Let's return.");
                    return;
                }
            }
        }
        currentActivity = new WeakReference<>(activity);
        paused = false;
        // Example: A pauses and schedules a check, then B resumes 200 ms later. resumed is still
        // true, so wasBackground is false, no event fires, and the pending check is cancelled.
        boolean wasBackground = !resumed;
        resumed = true;
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        if (wasBackground) {
            Log.i(TAG, "went foreground" + activity.getClass().getName());
            for (Listener l : listeners) {
                l.onGoForeground();
            }
        } else {
            Log.d(TAG, "still foreground" + activity.getClass().getName());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     *  会比onActivityResumed 先执行
     */
    @Override
    public void onActivityPaused(Activity activity) {
        if (ignoreClasses != null && ignoreClasses.length > 0) {
            for (String ignoreClassName : ignoreClasses
                    ) {
                if (activity.getClass().getName().equalsIgnoreCase(ignoreClassName)) {
                    Log.d(TAG, activity.getClass() + " is ignore class. Let's return.");
                    return;
                }
            }
        }
        paused = true;
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        handler.postDelayed(pendingRunnable = new Runnable() {
            @Override
            public void run() {
                // Acts only if no resume cleared paused in the meantime. It records whether the
                // paused activity was a splash, and sets isBackground only if that activity is
                // still alive after the delay.
                if (resumed && paused) {
                    resumed = false;
                    lastExitFromHome = activityRef.get() instanceof BaseSplashActivity;
                    if (activityRef.get() != null && !activityRef.get().isDestroyed()) {
                        isBackground = true;
                    } else {
                        isBackground = false;
                    }
                    for (Listener l : listeners) {
                        l.onGoBackground();
                    }
                }
            }
        }, BACKGROUND_DELAY_MS);
    }


    /**
     * Grace period in milliseconds between a pause and declaring the app backgrounded.
     */
    public static final long BACKGROUND_DELAY_MS = 500;

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
