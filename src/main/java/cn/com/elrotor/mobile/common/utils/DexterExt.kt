/*
 * Turns Dexter's request for several runtime permissions into one yes-or-no answer through
 * CheckPermissionCallback. checkPermission and checkStoragePermission both end in
 * checkPermissions, which asks for the whole list at once. The callback hears onGranted only when
 * every listed permission is granted; otherwise it hears onDenied, after an optional toast. When
 * the system asks for a rationale, the request just goes on without one.
 */
package cn.com.elrotor.mobile.common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import cn.com.elrotor.mobile.base.widget.MyToast
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Runtime permission checks through Dexter.
 */
object DexterExt {

    /**
     * An abstract class rather than an interface, so a caller must write only onGranted, and
     * onDenied defaults to doing nothing.
     */
    abstract class CheckPermissionCallback {
        abstract fun onGranted()

        open fun onDenied() {}
    }

    /**
     * Builds the list from varargs for Java callers, e.g. permissions(CAMERA, RECORD_AUDIO) gives
     * a two-item list for checkPermissions.
     */
    @JvmStatic
    fun permissions(vararg permissions: String): List<String> = permissions.toList()

    /**
     * Asks for every permission not yet granted; [callback] hears whether all were granted.
     * Without an activity nothing is asked.
     */
    @JvmStatic
    @JvmOverloads
    fun checkPermissions(
        activity: Activity?,
        permissions: List<String>,
        callback: CheckPermissionCallback,
        showDeniedTip: Boolean = false
    ) {
        // With no activity, neither onGranted nor onDenied is called, so the caller hears nothing.
        if (activity == null) {
            return
        }
        Dexter.withContext(activity)
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // All or nothing: with two permissions and one refused, onDenied runs and
                    // onGranted does not.
                    if (report.areAllPermissionsGranted()) {
                        callback.onGranted()
                    } else {
                        if (showDeniedTip) {
                            MyToast.show(activity, "请在设置中开启相关权限")
                        }
                        callback.onDenied()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    requests: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continuing the token moves the request on to the system dialog, with no
                    // explanation shown first.
                    token.continuePermissionRequest()
                }
            })
            .check()
    }

    /**
     * One permission; with [showDeniedTip] a refusal is told in a toast.
     */
    @JvmStatic
    @JvmOverloads
    fun checkPermission(
        activity: Activity?,
        permission: String,
        callback: CheckPermissionCallback,
        showDeniedTip: Boolean = false
    ) {
        checkPermissions(activity, listOf(permission), callback, showDeniedTip)
    }

    /**
     * Storage write permission (to save a picture); without an activity nothing is asked.
     */
    @JvmStatic
    fun checkStoragePermission(context: Context?, callback: CheckPermissionCallback) {
        // A context that is not an Activity becomes null here, so nothing is asked and no callback
        // fires. A refusal always brings the toast.
        checkPermission(context as? Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, callback, true)
    }
}
