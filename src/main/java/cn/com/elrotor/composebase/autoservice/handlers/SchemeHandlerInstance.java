/*
 * A lazily built singleton gathers every ISchemeHandler registered through ServiceLoader once,
 * when it is constructed. It then offers each incoming URI to them in discovery order until one
 * claims it.
 */
package cn.com.elrotor.composebase.autoservice.handlers;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class SchemeHandlerInstance {

    private List<ISchemeHandler> handlers = new ArrayList<>();

    /**
     * Double-checked locking: the volatile instance field keeps another thread from seeing a
     * half-built object.
     */
    public static SchemeHandlerInstance getInstance() {
        if (instance == null) {
            synchronized (SchemeHandlerInstance.class) {
                if (instance == null) {
                    instance = new SchemeHandlerInstance();
                }
            }
        }
        return instance;
    }

    private SchemeHandlerInstance() {
        ServiceLoader<ISchemeHandler> load = ServiceLoader.load(ISchemeHandler.class);
        for (ISchemeHandler handler : load) {
            handlers.add(handler);
        }
    }

    /**
     * Returns false when no handler accepts the URI, including when none were registered.
     */
    public boolean handleUri(Context context, Uri uri) {
        for (ISchemeHandler handler : handlers) {
            if (handler.handleScheme(context, uri)) {
                return true;
            }
        }
        return false;
    }

    private static volatile SchemeHandlerInstance instance;

}
