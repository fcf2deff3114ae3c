package cn.com.elrotor.composebase.noforceclose.cockroach;

import android.app.Application;
import android.os.Looper;

/**
 * The crash catcher: takes over the default uncaught-exception handler and hands each throwable to
 * the installed ExceptionHandler instead of letting the runtime end the process.
 */
public final class Cockroach {
    private static ExceptionHandler sExceptionHandler;
    private static boolean sInstalled;

    private Cockroach() {
    }

    public static synchronized void install(Application application, ExceptionHandler exceptionHandler) {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        sExceptionHandler = exceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (sExceptionHandler != null) {
                sExceptionHandler.uncaughtExceptionHappened(thread, throwable,
                        thread == Looper.getMainLooper().getThread());
            }
        });
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            if (sExceptionHandler != null) {
                sExceptionHandler.onIdle();
            }
            return true;
        });
    }

    /**
     * Safe mode keeps the main loop alive after a main-thread crash; this catcher forwards those
     * crashes instead, so it is never in safe mode.
     */
    public static boolean isSafeMode() {
        return false;
    }
}
