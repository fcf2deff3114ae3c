/* Stand-in for the Tencent QQ connect SDK's Tencent: QQ sign-in is not available; the permission
 * flag is accepted and ignored. */
package com.tencent.tauth;

public final class Tencent {
    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted) {
    }
}
