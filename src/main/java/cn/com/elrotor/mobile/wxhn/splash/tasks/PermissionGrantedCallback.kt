/*
 * Flips the caller-owned Compose state to true when DexterExt reports the permission granted, so
 * readers of that state recompose.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.common.utils.DexterExt

class PermissionGrantedCallback(private val granted: MutableState<Boolean>) : DexterExt.CheckPermissionCallback() {
    override fun onGranted() {
        granted.value = true
    }
}
