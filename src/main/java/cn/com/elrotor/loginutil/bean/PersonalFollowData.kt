package cn.com.elrotor.loginutil.bean

/**
 * One followed account: its id, name, description and avatar.
 */
data class PersonalFollowData(
    val id: String,
    val name: String,
    val description: String?,
    val avatar: String
)
