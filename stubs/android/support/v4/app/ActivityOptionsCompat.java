/*
 * Stand-in for the old support library's ActivityOptionsCompat, named by the served ARouter (built
 * against the support library): the app passes none, so it only needs to exist.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}
