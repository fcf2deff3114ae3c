/*
 * Singleton event bus. post pushes an object into a serialized PublishProcessor, and only when at
 * least one subscription exists. register asks SubscriberMethodFinder for the subscriber's
 * annotated handlers and subscribes each one, filtered by its parameter type and observed on its
 * own scheduler. The resulting Disposables are kept in a static map keyed first by
 * getKey(subscriber) and then by event type, so unregister can dispose and drop them. Handlers
 * hold the subscriber only through a WeakReference, and delivery is skipped once it has been
 * collected.
 */
package cn.com.elrotor.composebase.rxbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RxBus class is a bus based on subject mode in RxJava which running on the foundation of RxJava.
 * <p>
 * The target is to make communication among different modules more convenient and decouple the different class .
 * <p>
 * RxBus类利用 RxJava 实现的订阅模式总线。
 * <p>
 * 目的是使得不同模块间的通信更加方便也为了解耦不同类之间的通信
 */

public class RxBus {

    private final String tag = "RxBus";

    // 主要用于存储订阅事件的keyName(如: Object@123456..)和订阅的事件的type(如： Integer.class,String.class..)
    // 及以订阅的observable(即使用Rxjava2中subscribe的Disposable对象)
    private static Map<String, Map<Class<?>, Disposable>> subscriptions = new HashMap<>();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed bus to
     * other threads.
     */
    private static volatile RxBus instance;

    private final FlowableProcessor<Object> bus;

    private final SubscriberMethodFinder finder;

    /**
     * PublishProcessor只会把在订阅发生的时间点之后来自原始数据源的数据发射给观察者
     */
    private RxBus() {
        // toSerialized serializes concurrent onNext calls, so post may be called from several
        // threads.
        bus = PublishProcessor.create().toSerialized();
        finder = new SubscriberMethodFinder();
    }

    /**
     * 获取RxBus实例
     *
     * @return RxBus 单例对象
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }

        return instance;
    }

    public void post(Object obj) {

        //判断是否有订阅者
        if (bus.hasSubscribers()) {
            bus.onNext(obj);
        }
    }

    public void register(Object subscriber) {
        //注册的时候使用了弱引用
        unregister(subscriber);
        Class<?> cls = subscriber.getClass();
        // Throws RxBusException when the class has no @Subscribe handlers, so registration fails
        // before any subscription is made.
        List<SubscriberMethod> methods = finder.findSubscriberMethods(cls);
        if (methods != null) {
            for (SubscriberMethod method : methods) {
                subscribe(subscriber, method);
            }
        }
    }

    public void unregister(Object subscriber) {
        // An object that was never registered, or is already unregistered, maps to null and is
        // ignored.
        Map<Class<?>, Disposable> subscriberMethodMap = subscriptions.get(getKey(subscriber));
        if (subscriberMethodMap == null) {
            return;
        }
        for (Class<?> eventType : subscriberMethodMap.keySet()) {
            subscriberMethodMap.get(eventType).dispose();
        }
        subscriptions.remove(getKey(subscriber));
    }

    private void subscribe(Object subscriber, final SubscriberMethod method) {
        final WeakReference<Object> ref = new WeakReference<>(subscriber);    //弱引用的方式，防止内存泄漏
        Class<?> eventType = method.getEventType();
        // ofType passes instances of eventType and its subclasses, and observeOn moves each call
        // onto the scheduler chosen by the handler's ThreadMode.
        Disposable subscription = bus.ofType(eventType).observeOn(method.getScheduler()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                invokeSubscriber(ref, method, event);
            }
        });
        Map<Class<?>, Disposable> subscriberMethodMap = subscriptions.get(getKey(subscriber));
        if (subscriberMethodMap == null) {
            subscriberMethodMap = new HashMap<>();
            subscriptions.put(getKey(subscriber), subscriberMethodMap);
        }
        subscriberMethodMap.put(eventType, subscription);
    }

    public String getKey(Object obj) {
        if (obj == null) {
            return null;
        } else {
            String key = obj.toString();
            if (key.contains("@")) {

                String temp = key.substring(key.indexOf("@"));
                if (temp.contains(",")) {
                    key = key.substring(0, key.indexOf("@") + temp.indexOf(","));
                }

            }
            return key;
        }
    }

    /**
     * Receives the WeakReference created in subscribe; anything else, or a cleared reference,
     * makes the call a no-op.
     */
    private void invokeSubscriber(Object subscriber, SubscriberMethod method, Object event) {
        try {
            if (subscriber instanceof WeakReference) {
                if (((WeakReference<?>) subscriber).get() == null) {
                    return;  //确保弱引用对象不为空
                }
            } else {
                return;
            }
            // Exceptions thrown inside the handler arrive wrapped in InvocationTargetException and
            // are only printed, so they never reach the Rx stream and the subscription stays
            // active.
            method.getMethod().invoke(((WeakReference<?>) subscriber).get(), event);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
