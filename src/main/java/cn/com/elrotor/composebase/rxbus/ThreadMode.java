/*
 * Thread choices for @Subscribe handlers, each mapped to a Scheduler by SubscriberMethodFinder.
 */
package cn.com.elrotor.composebase.rxbus;

/**
 * 方法执行的线程
 */
public enum ThreadMode {
    SINGLE,
    COMPUTATION,
    IO,
    TRAMPOLINE,
    NEW_THREAD,
    MAIN
}
