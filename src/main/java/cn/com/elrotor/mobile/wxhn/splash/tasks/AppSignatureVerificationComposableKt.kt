/*
 * Runs the app-signature step of the splash sequence as a composable. It reads a stored flag, and
 * while that flag is true it picks one expected fingerprint by app identity and asks SignCheck
 * whether the install matches. A match clears the flag, so later launches skip the check, and then
 * calls viewModel.findNextTask(). A mismatch shows a dialog that calls viewModel.toNextPage() on
 * the button, on dismissal or after a delay.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.os.Handler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.wxhn.splash.utils.SignCheck
import com.xiangxue.network.R

/**
 * The lookup defaults to true, so changing this key string makes every install run the check
 * again.
 */
const val APP_SIGNATURE_VERIFICATION_PREF_KEY = "app_signature_verification_pref_key_v2"

/**
 * APP签名验证逻辑
 */
@Composable
fun AppSignatureVerificationComposableSection(
    viewModel: SplashViewModel,
    isBgPic: Boolean
){
    // The flag is read once and remembered, so clearing the preference below does not change this
    // value within the same composition.
    val verificationState = remember {
        mutableStateOf(
            SharedPreferencesTools.getCommonDataBoolean(
                APP_SIGNATURE_VERIFICATION_PREF_KEY,
                true
            )
        )
    }

    if (verificationState.value) {
        // 按应用选择期望的签名指纹
        val signCheck = when {
            // Branch order matters: when sIsXinhunan is set, its fingerprint is used whatever the
            // appid resource holds.
            BaseApplication.sIsXinhunan -> {
                SignCheck(
                    LocalContext.current,
                    "15:81:0B:26:3E:8B:C1:BB:D7:F7:08:B5:BD:43:9E:CF:F9:97:5E:8D"
                )
            }
            "91".equals(
                BaseApplication.INSTANCE!!.getString(R.string.appid),
                ignoreCase = true
            ) -> {
                // The appid is compared ignoring case, and INSTANCE!! throws if the application
                // instance is null.
                SignCheck(
                    LocalContext.current,
                    "7C:23:C9:39:BD:BA:D0:15:19:F7:57:D7:60:3C:DF:FB:34:75:44:86"
                )
            }
            "115".equals(BaseApplication.INSTANCE!!.getString(R.string.appid),ignoreCase = true) -> {
                SignCheck(
                    LocalContext.current,
                    "76:67:48:90:00:D4:8E:BD:71:B3:19:0A:D3:E6:2B:72:9A:1F:92:CA"
                )
            }
            else -> {
                // Any appid other than 91 or 115 falls through to this fingerprint.
                SignCheck(
                    LocalContext.current,
                    "0E:A3:AE:D0:8B:A5:90:E6:24:C4:10:2E:E0:7C:8D:EC:D7:CB:91:49"
                )
            }
        }

        if (signCheck.isValid()) {
            //通过签名校验，关闭签名校验
            SharedPreferencesTools.setCommonDataBoolean(
                APP_SIGNATURE_VERIFICATION_PREF_KEY,
                false
            )
            // The matching path calls findNextTask, while every failing path below calls
            // toNextPage instead.
            viewModel.findNextTask()
        } else {
            // Remembered so that once the dialog closes, recomposition does not show it again.
            val showDialog = remember { mutableStateOf(true) }

            if (showDialog.value) {
                //弹出对话框
                AlertDialog(
                    onDismissRequest = {
                        showDialog.value = false
                        viewModel.toNextPage()
                    },
                    confirmButton = {
                        Button(
                            onClick = {
                                showDialog.value = false
                                viewModel.toNextPage()
                            }
                        ) {
                            Text("确定")
                        }
                    },
                    title = {
                        Text(text = "签名校验")
                    },
                    text = {
                        Text(text = "抱歉，您的APP签名不正确，使用将受到限制，请下载安装官网最新版本")
                    },
                    modifier = Modifier.fillMaxWidth(0.9f)
                )

                //延迟之后放行
                Handler().postDelayed({
                    // Runs 3000 ms after the dialog is shown, so the user moves on even without
                    // pressing the button; a dialog already closed has moved on once.
                    if (showDialog.value) {
                        showDialog.value = false
                        viewModel.toNextPage()
                    }
                }, 3000)
            }
        }
    }else{
        // The flag was already cleared by an earlier successful check, so the step is skipped.
        viewModel.findNextTask()
    }
}
