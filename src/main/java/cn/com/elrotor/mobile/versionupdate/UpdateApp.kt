/*
 * Asks a remote endpoint whether a newer build exists, then either downloads and installs it
 * silently or shows an upgrade dialog with a download progress dialog. As a DialogPopupTask,
 * showDialog runs checkUpdate once for each activity. checkUpdate builds the request parameters,
 * picks the endpoint and hands UpdateAppManager one of two callbacks. Both callbacks turn the
 * server JSON into an UpdateAppBean through parseUpdateBean, which compares the server's
 * versionCode with the installed one and stores and announces a newer version. The updating flag
 * is raised in onBefore and cleared in onAfter, and checkUpdate returns early while it is raised;
 * the dialog field is reused across prompts.
 */
package cn.com.elrotor.mobile.versionupdate

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.SafeDialogOper
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.spi.appupdate.NewVersionEvent
import cn.com.elrotor.mobile.common.spi.appupdate.UpdateAppService
import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity
import com.google.auto.service.AutoService
import com.vector.update_app.SilenceUpdateCallback
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.UpdateCallback
import com.vector.update_app.service.DownloadService
import com.vector.update_app.utils.AppUpdateUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.zip.CRC32

/**
 * AutoService writes the service registration for UpdateAppService, so a ServiceLoader lookup of
 * that interface finds this class.
 */
@AutoService(UpdateAppService::class)
class UpdateApp : DialogPopupTask(), UpdateAppService {


    /**
     * Runs CRC32 over the string's bytes and narrows the unsigned 32-bit result to Int, so
     * checksums above Int.MAX_VALUE come out negative: for example, 0xFFFFFFFF becomes -1.
     */
    private fun String.crc32Checksum(): Int {
        //获取crc32校验码
        var crc32 =
            CRC32().let {
                this.let { code ->
                    val data = code.toByteArray()
                    it.update(data, 0, data.size)
                    it.value.toInt() // 长整型的校验码转为int
                }

            }
        return crc32
    }


    /**
     * One upgrade dialog, kept between calls; showUpdateDialog replaces it only when its owner
     * activity differs from the current one.
     */
    var dialog: Dialog? = null

    /**
     * Raised between a callback's onBefore and onAfter, so repeated triggers during a running
     * check do nothing.
     */
    private var updating = false;

    /**
     *@param isToastNoUpdate 在没有检测到新版时，是否Toast提示
     **/
    override fun checkUpdate(
        activity: Activity,
        isMustUpdate: Boolean,
        isAutoUpdate: Boolean,
        isPromptDialog: Boolean,
        isToastNoUpdate: Boolean
    ) {
        if (updating) return
        try {
            // Every parameter is sent as a string: the appid resource, the constant platform, the
            // installed versionCode and the device SDK level.
            val params: MutableMap<String, String?> = HashMap()
            //这里可以做参数上传，比如项目中需要在请求接口时添加当前项目的id，这里可以这样写
            val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            params["appid"] = BaseApplication.INSTANCE!!.getString(R.string.appid)
            params["platform"] = PLATFORM
            params["versionCode"] = pInfo.versionCode.toString()
            params["osver"] = Build.VERSION.SDK_INT.toString()

            // 检测当前网络类型
            if (networkType != 1) {
                networkType
            }

            (UpdateAppManager.Builder()
                //必须设置，当前Activity
                .setPost(true).setActivity(activity)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(UpdateAppHttpUtil())
                //必须设置，更新地址
                .setUpdateUrl(
                    (if (EnvironmentActivity.isDefaultEnvironment()) (if (BaseApplication.sIsXinhunan) MOBILE_UPDATE_URL else RELEASE_UPDATE_URL) else DEV_UPDATE_URL)
                )
                //全局异常捕获
                .handleException { e: Exception? ->
                    printException(
                        e
                    )
                }
                .setPost(false)
                .setParams(params) //设置请求参数
                .build()
                .checkNewApp(
                    if (isAutoUpdate) AutoUpdateCallback(
                        activity,
                        isMustUpdate
                    ) else XhnUpdateCallback(
                        activity,
                        isMustUpdate,
                        isPromptDialog,
                        isToastNoUpdate
                    )
                ))
        } catch (e: Exception) {
            // Any failure while preparing the check, such as missing package info or an
            // uninitialised BaseApplication.INSTANCE, is only printed, and that check is dropped.
            e.printStackTrace()
        }
    }

    /**
     * Returns the ConnectivityManager type of the active connected network, where TYPE_MOBILE is 0
     * and TYPE_WIFI is 1, or -2 when nothing is connected; showUpdateDialog asks for confirmation
     * only when this is 0.
     */
    private val networkType: Int
        /**
         * @return 0->移动网络,-2->无网络，1->wifi
         */
        get() {
            val manager =
                BaseApplication.INSTANCE!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            if (info != null && info.isConnected) {
                return info.type
            }
            return -2
        }

    /**
     * Installed as UpdateAppManager's global exception handler; it only prints the stack trace.
     */
    private fun printException(e: Exception?) {
        //Handle exception
        e!!.printStackTrace()
    }

    /**
     * Empty JSON returns a bare UpdateAppBean with no fields set. Otherwise the text is parsed as
     * UTF-8 by UpdateParser, and the bean's fields are copied from the result whether or not that
     * version is newer.
     */
    private fun parseUpdateBean(json: String, isMustUpdate: Boolean): UpdateAppBean {
        val updateAppBean = UpdateAppBean()
        if (!TextUtils.isEmpty(json)) {
            val updateInfo =
                UpdateParser.parse(ByteArrayInputStream(json.toByteArray(StandardCharsets.UTF_8)))
            try {
                val packageInfo = BaseApplication.INSTANCE!!.packageManager
                    .getPackageInfo(BaseApplication.INSTANCE!!.packageName, 0)
                // The check is strictly greater-than. With the server at 120 and the installed app
                // at 118 the flag becomes "Yes" and the version is saved; with the server at 118
                // it becomes "No".
                val hasNewVersion = updateInfo.versionCode.toInt() > packageInfo.versionCode
                updateAppBean.setUpdate(if (hasNewVersion) "Yes" else "No")
                    .setNewVersion(updateInfo.versionName)
                    .setApkFileUrl(updateInfo.downloadUrl)
                    .setUpdateLog(updateInfo.description)
                    .setTargetSize(updateInfo.size.toString())
                    .setConstraint(isMustUpdate)
                    .setNewMd5(updateInfo.md5)
                if (hasNewVersion) {
                    saveNewVersion(updateInfo)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // getPackageInfo runs before any setter, so when it fails the returned bean is
                // still empty.
                e.printStackTrace()
            }
        }
        return updateAppBean
    }

    // 保存新版本信息并通知
    private fun saveNewVersion(updateInfo: UpdateInfo) {
        // Saves before posting the event. NewVersionEvent is built without arguments, so a
        // listener that needs the version has to read these stored values.
        SharedPreferencesTools.setNewVersion(
            BaseApplication.INSTANCE,
            updateInfo.versionName,
            updateInfo.versionCode
        )
        RxBus.getInstance().post(NewVersionEvent())
    }

    companion object {
        /**
         * These are getters, so the base URL is looked up on each check. A non-default environment
         * uses dev; the default environment uses mobile when sIsXinhunan is set and release
         * otherwise.
         */
        private val RELEASE_UPDATE_URL get() = BaseNetworkApi.baseUrl("release") + "portal/download/checkupdate"
        private val DEV_UPDATE_URL get() = BaseNetworkApi.baseUrl("dev") + "portal/download/checkupdate"
        private val MOBILE_UPDATE_URL get() = BaseNetworkApi.baseUrl("mobile") + "portal/download/checkupdate"

        const val PLATFORM = "android"
    }

    /**
     * Casts LocalContext to Activity, so it must be composed inside an Activity. It passes the
     * config's updateFlag as the forced flag and lets the stored auto-update preference choose the
     * silent path. The upgrade dialog is enabled, and no toast is shown when the app is already up
     * to date.
     */
    @Composable
    override fun showDialog(
        splashActivityLifecycle: State<Lifecycle.Event>,
        isForeground: State<Boolean>
    ) {
        val activity = LocalContext.current as Activity
        val mAppConfigInstance = AppConfigInstance.getInstance()!!
        // Once per main page, not on each recomposition (a closed dialog stays closed).
        LaunchedEffect(activity) {
            checkUpdate(
                activity,
                mAppConfigInstance.updateFlag,
                SharedPreferencesTools.getAutoUpdate(),
                true,
                false
            )
        }
    }

    /**
     * Returns itself, because the service object is also the popup task.
     */
    override fun getDialogPopupTask(): DialogPopupTask {
        return this
    }

    /**
     * Interactive path: whether the dialog opens and whether a toast appears for "no update" are
     * both decided by flags captured at construction.
     */
    private inner class XhnUpdateCallback
    /**
     * 构造方法
     * @param activity                       当前使用的Activity
     * @param isPromptUpdateFlag             是否强制更新
     * @param isPromptDialog                 是否显示更新对话框
     * @param isShowUpdateDialogOnNoUpdate  没有更新时是否Toast提示
     */(
        private val activity: Activity, private val isPromptUpdateFlag: Boolean,
        private val isPromptDialog: Boolean, private val isShowUpdateDialogOnNoUpdate: Boolean
    ) : UpdateCallback() {
        override fun parseJson(json: String): UpdateAppBean {
            // The forced flag is passed through so that it ends up in the bean's constraint.
            return parseUpdateBean(json, isPromptUpdateFlag)
        }

        // Shares the outer updating flag with AutoUpdateCallback, so a check of either kind blocks
        // new checks of both kinds.
        override fun onBefore() {
            updating = true
        }

        override fun onAfter() {
            updating = false
        }

        // The library's message is shown only on request; showDialog passes false, so the startup
        // check stays quiet.
        override fun noNewApp(error: String) {
            if (isShowUpdateDialogOnNoUpdate) {
                //升级提醒
                Toast.makeText(BaseApplication.INSTANCE, error, Toast.LENGTH_SHORT).show()
            }
        }

        // 有新版
        override fun hasNewApp(update: UpdateAppBean, updateAppManager: UpdateAppManager) {
            // Even when no dialog is shown, parseUpdateBean has already stored the new version and
            // posted NewVersionEvent.
            if (isPromptDialog) {
                showUpdateDialog(activity, update, updateAppManager)
            }
        }
    }

    //重写静默后台更新
    private inner class AutoUpdateCallback(
        private val activity: Activity?,
        private val isPromptUpdateFlag: Boolean
    ) : SilenceUpdateCallback() {
        override fun parseJson(json: String): UpdateAppBean {
            return parseUpdateBean(json, isPromptUpdateFlag)
        }

        /**
         * After the silent download finishes, installation is skipped when the activity is null or
         * finishing.
         */
        override fun showDialog(update: UpdateAppBean, updateApp: UpdateAppManager, appFile: File) {
            //下载完成,静默安装
            if (activity != null && !activity.isFinishing) {
                AppUpdateUtils.installApp(activity, appFile)
            }
        }

        override fun onBefore() {
            updating = true
        }

        override fun onAfter() {
            updating = false
        }

        override fun noNewApp(error: String) {
            // The silent path only logs; the user sees nothing.
            Log.e("UpdateApp", "error: $error")
        }
    }

    /**
     * Builds the upgrade dialog on the given activity. It returns without doing anything when a
     * dialog is already showing or when any argument is null or the activity is finishing.
     */
    private fun showUpdateDialog(
        activity: Activity?,
        updateApp: UpdateAppBean?,
        updateAppManager: UpdateAppManager?
    ) {
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        if (activity == null || activity!!.isFinishing || updateApp == null || updateAppManager == null) {
            return
        }

        val mDisplayMetrics = BaseApplication.INSTANCE!!.resources.displayMetrics
        val width = mDisplayMetrics.widthPixels
        val height = mDisplayMetrics.heightPixels

        // For the same activity the existing Dialog is reused and only its content view is
        // replaced.
        if (dialog == null || dialog!!.ownerActivity != activity) {
            dialog = Dialog(activity, R.style.base_dialog)
        }
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null)
        dialog!!.setContentView(contentView)
        val dialogWindow = dialog!!.window!!
        // Takes 4/5 of the screen width and 3/5 of the height: on a 1080×1920 screen that is
        // 864×1152 pixels.
        dialogWindow.setLayout(width * 4 / 5, (height.toDouble() * 3 / 5).toInt())
        // Back and outside taps do nothing, so only the two buttons close the dialog.
        dialog!!.setCancelable(false)
        //内容
        val tvFeature = contentView.findViewById<View>(R.id.tv_feature) as TextView
        tvFeature.setText(ComposeBaseApplication.sAppName.toString() + "客户端" + updateApp.newVersion + "功能特性")
        val tvDes = contentView.findViewById<View>(R.id.tv_des) as TextView
        // trimIndent drops the blank first and last lines and the shared indent, so a one-line log
        // "Fixes" becomes "Fixes\n\n".
        val content = ("\n                " + updateApp.updateLog
                + "\n                \n                \n                ").trimIndent()
        tvDes.text = content

        //提示对话框
        val dialogPositiveButtonLl = contentView.findViewById<View>(R.id.call_dialog_ok) as LinearLayout
        val dialogNegativeButtonLl = contentView.findViewById<View>(R.id.call_dialog_cancel) as LinearLayout
        val dialogPositiveButton = contentView.findViewById<View>(R.id.call_dialog_ok_tv) as TextView
        val dialogNegativeButton = contentView.findViewById<View>(R.id.call_dialog_cancel_tv) as TextView

        // The label offers installing when the library reports the APK as already downloaded, and
        // upgrading otherwise.
        if (AppUpdateUtils.appIsDownloaded(updateApp)) {
            dialogPositiveButton.setText("立即安装")
        } else {
            dialogPositiveButton.setText("立即升级")
        }
        val mAppConfigInstance = AppConfigInstance.getInstance()!!
        // The label and the negative button's behaviour follow the config's updateFlag, the same
        // value showDialog passes as the forced flag.
        if (mAppConfigInstance.updateFlag) {
            dialogNegativeButton.setText("退出应用")
        } else {
            dialogNegativeButton.setText("以后再说")
        }

        // 确定更新按钮
        dialogPositiveButtonLl.setOnClickListener { v: View? ->
            SafeDialogOper.safeDismissDialog(dialog)
            // The dialog is closed first, then the existing file is installed or a download
            // starts.
            if (AppUpdateUtils.appIsDownloaded(updateApp)) {
                AppUpdateUtils.installApp(activity, AppUpdateUtils.getAppFile(updateApp))
            } else {
                // Only a mobile connection (type 0) asks for confirmation first; Wi-Fi, other
                // network types and -2 (no connection) start the download at once.
                if (this@UpdateApp.networkType == 0) {
                    //提醒
                    val builder =
                        AlertDialog.Builder(activity)
                            .setMessage("您目前没有在WIFI状态下，更新会消耗您的流量，是否更新？")
                            .setTitle("温馨提示")
                            .setPositiveButton(
                                "更新"
                            ) { dialog: DialogInterface, i: Int ->
                                updateAppManager.download(
                                    XhnDownloadCallback(activity)
                                )
                                // Only "更新" downloads; the neutral and negative buttons just close
                                // the prompt, and because the upgrade dialog is already gone,
                                // nothing else happens.
                                SafeDialogOper.safeDismissDialog(dialog as Dialog)
                            }
                            .setNeutralButton("下次再说") { dialog: DialogInterface, i: Int -> SafeDialogOper.safeDismissDialog(dialog as Dialog) }
                            .setNegativeButton(
                                "取消"
                            ) { dialog: DialogInterface, i: Int ->
                                SafeDialogOper.safeDismissDialog(dialog as Dialog)
                            }
                    // Not cancelable, so the user has to choose one of the three buttons.
                    builder.setCancelable(false)
                    builder.show()
                } else {
                    updateAppManager.download(
                        XhnDownloadCallback(activity)
                    )
                }
            }
        }

        // 取消按钮
        dialogNegativeButtonLl.setOnClickListener { v: View? ->
            val mAppConfigInstance = AppConfigInstance.getInstance()!!
            // With a forced update and a live activity, the app is closed; otherwise, and also
            // when the activity is already finishing, only the dialog is dismissed.
            if (mAppConfigInstance.updateFlag && !activity.isFinishing) { // 是否强制更新
                //退出程序
                activity.finish()
                // Kills the process after finish(), so that no part of the app keeps running on
                // the old version.
                Process.killProcess(Process.myPid())
            } else {
                dialog!!.dismiss()
            }
        }

        dialog!!.show()
    }


    /**
     * Shows download progress in a ProgressDialog on the activity that started the download.
     */
    private inner class XhnDownloadCallback(var activity: Activity) :
        DownloadService.DownloadCallback {
        /**
         * Created in onStart; the later callbacks dereference it with !!, so they rely on onStart
         * having run first.
         */
        private var progressDialog: ProgressDialog? = null

        override fun onStart() {
            showProgressDialog(this.activity)
        }

        override fun onProgress(progress: Float, totalSize: Long) {
            // Treats progress as a fraction on the dialog's 0–100 scale: for example, 0.456 rounds
            // to 46.
            progressDialog!!.setProgress(Math.round(progress * 100))
        }

        /**
         * Ignored, because the dialog uses a fixed maximum of 100.
         */
        override fun setMax(total: Long) {}

        override fun onFinish(file: File): Boolean {
            // Closes the progress dialog when the download completes.
            progressDialog!!.cancel()
            return true
        }

        override fun onInstallAppAndAppOnForeground(file: File): Boolean {
            return false
        }

        override fun onError(msg: String) {
            // Shows the error message, then closes the progress dialog.
            Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show()
            progressDialog!!.cancel()
        }

        private fun showProgressDialog(context: Context) {
            // A second download on the same callback reuses the dialog; every setting below is
            // applied again on each call, and progress goes back to 0.
            if (progressDialog == null) {
                progressDialog = ProgressDialog(context)
            }

            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog!!.setTitle("正在下载")
            progressDialog!!.max = 100
            progressDialog!!.progress = 0
            // Back and outside taps are blocked, so the dialog goes away only through its button,
            // through onFinish or through onError.
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            //误触不消失
            progressDialog!!.setButton(
                ProgressDialog.BUTTON_POSITIVE,
                "后台下载"
            ) { dialogInterface: DialogInterface, i: Int ->
                SafeDialogOper.safeDismissDialog(
                    dialogInterface as Dialog
                )
            }
            // The "后台下载" button only dismisses this dialog; nothing here stops the download, and
            // onProgress keeps updating the hidden dialog.
            SafeDialogOper.safeShowDialog(progressDialog)
        }
    }
}
