/* Stand-in for the app's JNI class NativeUtils: its native library (which holds the push server's
 * public key) is not in the tree, so nothing is encrypted here; the data is handed back as it is. */
package cn.com.elrotor;

import android.content.Context;

public final class NativeUtils {
    private NativeUtils() {
    }

    public static byte[] rsaEncryptionPublic(byte[] data, Context context) {
        return data;
    }
}
