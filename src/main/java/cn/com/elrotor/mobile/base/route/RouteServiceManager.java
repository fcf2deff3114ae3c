package cn.com.elrotor.mobile.base.route;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Looks up a router-served provider by its path.
 */
public final class RouteServiceManager {
    private RouteServiceManager() {
    }

    /**
     * @return the provider registered under path, or null when it is not one of service
     */
    public static <T> T provide(Class<T> service, String path) {
        Object provider = ARouter.getInstance().build(path).navigation();
        return service.isInstance(provider) ? service.cast(provider) : null;
    }
}
