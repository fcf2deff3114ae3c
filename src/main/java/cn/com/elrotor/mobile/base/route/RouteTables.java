package cn.com.elrotor.mobile.base.route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

/**
 * Starts ARouter with the route tables the build writes from the @Route classes
 * (build/link-sources.py). ARouter finds its tables by scanning the app's dex files; where it has
 * scanned this version already, or there is no dex file to scan (as under Robolectric), it reads the
 * table names from its cache, so init() puts this version's tables there first.
 */
public final class RouteTables {
    /**
     * The app's tables and those ARouter ships for its own services (the interceptor service).
     */
    private static final String[] TABLES = {
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$app",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$app",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$arouterapi",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$arouterapi",
    };

    private RouteTables() {
    }

    public static void init(Application application) {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(TABLES)))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException ignored) {
            // The running package always has its info.
        }
        ARouter.init(application);
    }

    /**
     * The route of one @Route class; its type follows from what the class is.
     */
    public static RouteMeta meta(Class<?> destination, String path, String group) {
        RouteType type = RouteType.UNKNOWN;
        if (Activity.class.isAssignableFrom(destination)) {
            type = RouteType.ACTIVITY;
        } else if (IProvider.class.isAssignableFrom(destination)) {
            type = RouteType.PROVIDER;
        } else if (Fragment.class.isAssignableFrom(destination)) {
            type = RouteType.FRAGMENT;
        }
        return RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE);
    }

    /**
     * A provider is also found by the service interfaces it implements.
     */
    public static void putProvider(Map<String, RouteMeta> providers, Class<?> destination, String path, String group) {
        if (!IProvider.class.isAssignableFrom(destination)) {
            return;
        }
        for (Class<?> service : destination.getInterfaces()) {
            if (IProvider.class.isAssignableFrom(service)) {
                providers.put(service.getName(), meta(destination, path, group));
            }
        }
    }
}
