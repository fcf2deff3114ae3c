/*
 * Hashes the installed package's first signature with SHA-1 and compares its colon-joined hex form
 * with the expected text.
 */
package cn.com.elrotor.mobile.wxhn.splash.utils

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * Checks the installed package's signing certificate against an expected SHA-1 fingerprint, written
 * as colon-separated hex pairs ("0E:A3:...").
 */
class SignCheck(private val context: Context, private val expectedSha1: String) {

    fun isValid(): Boolean {
        // A missing package or signature gives null, which never matches, so the check fails.
        return getCertificateSha1() == expectedSha1.trim().uppercase()
    }

    @Suppress("DEPRECATION")
    private fun getCertificateSha1(): String? {
        val signatures = try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val signature = signatures?.firstOrNull() ?: return null
        val digest = MessageDigest.getInstance("SHA1").digest(signature.toByteArray())
        // Each byte becomes two upper-case hex digits, with negative bytes shown unsigned; for
        // example, bytes 0x0E and -93 give "0E:A3".
        return digest.joinToString(":") { String.format("%02X", it) }
    }
}
