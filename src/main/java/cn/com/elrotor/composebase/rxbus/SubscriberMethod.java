/*
 * Holds one reflected handler method, its single parameter type, which RxBus uses to filter posted
 * events, and the Scheduler on which RxBus invokes it.
 */
package cn.com.elrotor.composebase.rxbus;

import io.reactivex.Scheduler;

import java.lang.reflect.Method;

public class SubscriberMethod {

    final Method method;
    final Class<?> eventType;
    final Scheduler scheduler;

    public SubscriberMethod(Method method, Class<?> eventType, Scheduler scheduler) {
        this.method = method;
        this.eventType = eventType;
        this.scheduler = scheduler;
    }

    public Class<?> getEventType() {
        return eventType;
    }

    public Method getMethod() {
        return method;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }
}
