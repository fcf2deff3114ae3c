package cn.com.elrotor.mobile.common.spi.appupdate

import android.app.Activity
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask

/**
 * 版本更新：检查新版本（设置页、主页弹窗）
 */
interface UpdateAppService {
    /**
     * @param isMustUpdate    强制更新
     * @param isAutoUpdate    后台下载后安装
     * @param isPromptDialog  有新版时显示更新对话框
     * @param isToastNoUpdate 没有新版时Toast提示
     */
    fun checkUpdate(
        activity: Activity,
        isMustUpdate: Boolean,
        isAutoUpdate: Boolean,
        isPromptDialog: Boolean,
        isToastNoUpdate: Boolean
    )

    /** 主页弹窗中的版本检查 */
    fun getDialogPopupTask(): DialogPopupTask
}
