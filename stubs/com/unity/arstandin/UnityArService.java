/* Stand-in for the AR scan of the Unity host program (not rebuilt here): it provides the app's
 * IUnityArService and only tells the user that AR scan is not available. */
package com.unity.arstandin;

import android.content.Context;
import android.widget.Toast;

import cn.com.elrotor.mobile.common.router.unityar.IUnityArService;

import com.google.auto.service.AutoService;

@AutoService(IUnityArService.class)
public class UnityArService implements IUnityArService {
    public static final String UNAVAILABLE = "AR扫描暂不可用";

    @Override
    public void openArScan(Context context) {
        Toast.makeText(context.getApplicationContext(), UNAVAILABLE, Toast.LENGTH_SHORT).show();
    }
}
