/* Stand-in for the UMeng push Huawei channel's HuaWeiRegister: registers nothing, does nothing outside the app. */
package org.android.agoo.huawei;

import android.app.Application;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
