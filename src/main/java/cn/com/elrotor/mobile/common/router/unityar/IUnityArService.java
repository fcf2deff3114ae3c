/*
 * Declares one entry point that opens an AR scan from a Context.
 */
package cn.com.elrotor.mobile.common.router.unityar;

import android.content.Context;

public interface IUnityArService {
    void openArScan(Context context);
}
