/*
 * Stand-in for the old support library's Fragment, which the served ARouter (built against the
 * support library) tests route destinations against. The app's fragments are AndroidX ones, so
 * none is ever one of these.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
