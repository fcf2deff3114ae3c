/*
 * Turns a subscriber class into the SubscriberMethod list that RxBus subscribes.
 * findSubscriberMethods calls scanSubscriberMethods, which walks the class's public methods and
 * keeps one-parameter methods carrying @Subscribe. resolveScheduler maps each annotation's
 * ThreadMode to an RxJava Scheduler. The class is rescanned by reflection on every call, and an
 * empty result is turned into an RxBusException.
 */
package cn.com.elrotor.composebase.rxbus;

import android.util.Log;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class SubscriberMethodFinder {

    private static final int POOL_SIZE = 64;
    private static final int MAX_POOL_SIZE = 4096;
    private static final int CACHE_SIZE = 5192;

    /**
     * 解析注册的对象的方法, 经过解析将注册的方法信息变为 List<SubscriberMethod> 对象
     *
     * @param clazz 注册的类
     * @return SubscriberMethod 集合
     */
    private List<SubscriberMethod> scanSubscriberMethods(Class<?> clazz) {
        Log.e("class",clazz.getClass().toString());
        List<SubscriberMethod> subscriberMethods = new ArrayList<>();
        // getMethods returns public methods including those inherited from superclasses and
        // interfaces, so handlers declared in a parent class are found too.
        Method[] methods = clazz.getMethods();
        for (Method m : methods) {
            int modifiers = m.getModifiers();
            /**
             * 方法类型必须为public，且不能是static、abstract、bridge或synthetic的方法 (0x1448)
             */
            if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & 0x1448) == 0) {
                Class<?>[] parameterTypes = m.getParameterTypes();
                //参数只有一个
                if (parameterTypes.length == 1) {
                    Subscribe subscribeAnnotation = m.getAnnotation(Subscribe.class);
                    if (subscribeAnnotation != null) {
                        //方法的ThreadMode
                        ThreadMode threadMode = subscribeAnnotation.threadMode();
                        // The declared parameter type becomes the filter, so a handler taking
                        // Object receives every posted event.
                        Class<?> eventType = parameterTypes[0];
                        SubscriberMethod subscriberMethod = new SubscriberMethod(m, eventType, resolveScheduler(threadMode));
                        subscriberMethods.add(subscriberMethod);
                    }
                }
            }
        }
        return subscriberMethods;
    }

    /**
     * 解析ThreadMode
     *
     * @param threadMode 注解上的ThreadMode
     * @return 根据注解的ThreadMode返回调度者
     */
    private Scheduler resolveScheduler(ThreadMode threadMode) {
        Scheduler scheduler;
        // MAIN and the default branch both give the Android main-thread scheduler.
        switch (threadMode) {
            case MAIN:
                scheduler = AndroidSchedulers.mainThread();
                break;
            case NEW_THREAD:
                scheduler = Schedulers.newThread();
                break;
            case COMPUTATION:
                scheduler = Schedulers.computation();
                break;
            case IO:
                scheduler = Schedulers.io();
                break;
            case TRAMPOLINE:
                // trampoline runs the handler on the posting thread, queued after any work already
                // running there.
                scheduler = Schedulers.trampoline();
                break;
            case SINGLE:
                scheduler = Schedulers.single();
                break;
            default:
                scheduler = AndroidSchedulers.mainThread();
                break;
        }
        return scheduler;
    }

    /**
     * 根据注册的类得到包装后的订阅方法List集合
     *
     * @param subscriberClass 注册的类
     * @return SubscriberMethod 集合
     */
    public List<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass) {
        List<SubscriberMethod> subscriberMethods = scanSubscriberMethods(subscriberClass);
        if (subscriberMethods.isEmpty()) {
            // Guarantees callers never get an empty list.
            throw new RxBusException("Subscriber " + subscriberClass
                    + " and its super classes have no public methods with the @Subscribe annotation");
        }
        return subscriberMethods;
    }
}
