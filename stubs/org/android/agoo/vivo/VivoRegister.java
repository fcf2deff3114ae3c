/* Stand-in for the UMeng push vivo channel's VivoRegister: registers nothing, does nothing outside the app. */
package org.android.agoo.vivo;

import android.content.Context;

public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
