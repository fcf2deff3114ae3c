/* Stand-in for the UMeng push Xiaomi channel's MiPushRegistar: registers nothing, does nothing outside the app. */
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
