/* Stand-in for the UMeng push OPPO channel's OppoRegister: registers nothing, does nothing outside the app. */
package org.android.agoo.oppo;

import android.content.Context;

public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
