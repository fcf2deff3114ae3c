package cn.com.elrotor.mobile.versionupdate

/**
 * The newest release the update check answers with.
 */
class UpdateInfo(
    val versionCode: String = "",
    val versionName: String = "",
    val downloadUrl: String = "",
    val description: String = "",
    val size: Long = 0,
    val md5: String = ""
)
