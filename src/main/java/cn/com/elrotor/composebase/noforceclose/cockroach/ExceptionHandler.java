package cn.com.elrotor.composebase.noforceclose.cockroach;

/**
 * What Cockroach does with an uncaught throwable: every one goes to handleThrowable first, then to
 * onMainThreadException or onUncaughtException by the thread it was thrown on.
 */
public abstract class ExceptionHandler {

    final void uncaughtExceptionHappened(Thread thread, Throwable throwable, boolean isMainThread) {
        handleThrowable(throwable);
        if (isMainThread) {
            onMainThreadException(throwable);
        } else {
            onUncaughtException(thread, throwable);
        }
    }

    public abstract void onUncaughtException(Thread thread, Throwable throwable);

    public abstract void onMainThreadException(Throwable e);

    protected abstract void handleThrowable(Throwable throwable);

    /**
     * Called when the main thread has no more work queued.
     */
    protected abstract void onIdle();
}
