/*
 * Returns the first implementation of a service interface found by java.util.ServiceLoader, or
 * null when none is registered or loading fails.
 */
package cn.com.elrotor.composebase.autoservice;

import java.util.ServiceLoader;

public final class VocServiceLoader {
    public static  <S> S loadService(Class<S> tClass) {
        try {
            ServiceLoader<S> load = ServiceLoader.load(tClass);
            return load.iterator().next();
        } catch (Exception e) {
            return null;
        }
    }

    private VocServiceLoader() {
    }
}
