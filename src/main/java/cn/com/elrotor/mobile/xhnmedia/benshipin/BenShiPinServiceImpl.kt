/*
 * Opens the short-video pages on behalf of other modules through AutoService: both video methods
 * route to the same detail path with the params string under benVideoParams, and the account page
 * starts from an explicit Intent.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.content.Context
import android.content.Intent
import cn.com.elrotor.mobile.common.router.benshipin.BenShiPinService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.auto.service.AutoService

/**
 * The short-video module's entry points: a video (its BenVideoDetailParams as JSON) opens the
 * vertical player, a media account its 本客 page, publishing the submit page.
 */
@AutoService(BenShiPinService::class)
class BenShiPinServiceImpl : BenShiPinService {

    override fun openBenVideo(params: String?) {
        ARouter.getInstance().build("/video/ben/detail").withString("benVideoParams", params).navigation()
    }

    override fun startVideoDetail(context: Context?, benVideoParams: String?) {
        ARouter.getInstance().build("/video/ben/detail").withString("benVideoParams", benVideoParams).navigation(context)
    }

    override fun openWeMedia(context: Context, weMediaId: String?) {
        // The target activity is named by a string, so renaming or moving it breaks this call only
        // at run time.
        val intent = Intent().setClassName(context, "cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.BenKePersonalActivity")
            .putExtra("accountId", weMediaId)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // Android throws.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun openPublish(context: Context?) {
        ARouter.getInstance().build("/video/witness/submit").navigation(context)
    }
}
