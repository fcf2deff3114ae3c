/* Stand-in for the update library's UpdateCallback (the library is not served): the steps of one
 * update check. */
package com.vector.update_app;

public abstract class UpdateCallback {
    /** Turns the server's answer into what was found. */
    protected abstract UpdateAppBean parseJson(String json);

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    /** No newer version, or the check failed (error says why). */
    protected void noNewApp(String error) {
    }

    /** A newer version: the app shows its own dialog. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }
}
