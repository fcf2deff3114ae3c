/*
 * Stand-in for the GsonFactory library (not served by the registries here): hands out one shared
 * Gson that the app's GsonUtils builds its own builder from.
 */
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {
    private static final Gson GSON = new Gson();

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        return GSON;
    }
}
