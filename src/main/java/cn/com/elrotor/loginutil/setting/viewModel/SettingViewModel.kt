/*
 * Keeps login, account and privacy flags in plain mutable fields that start as false or empty.
 */
package cn.com.elrotor.loginutil.setting.viewModel

import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel() {

    var loggedIn = false
    var accountName = ""
    var avatarUrl = ""
    var phoneNumber = ""

    var privacyAccepted = false

}
