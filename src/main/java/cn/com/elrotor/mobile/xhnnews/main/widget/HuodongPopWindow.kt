/*
 * Decides whether to show an activity banner popup and shows it once its picture has loaded.
 * setHotpotData, called directly or through showCachedPopup with the saved JSON, checks the banner
 * picture and shouldShowPopup, then has Glide load the picture into HotpotDataTarget. When the
 * image is ready, the target builds or reuses the shared popupView, shows it, saves today's date
 * with the picture and sets hasShownThisSession. Both fields live on this singleton for the whole
 * process, so the session flag resets only when the process restarts.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Pair
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.text.SimpleDateFormat
import java.util.Date

object HuodongPopWindow {

    private var popupView: BasePopupView? = null
    private var hasShownThisSession = false

    /**
     * A new picture or a missing or passed saved date always allows the popup,
     * otherwise only an alerting activity that was not shown in this session.
     */
    @SuppressLint("SimpleDateFormat")
    private fun shouldShowPopup(nowDate: String, big: Huodong.HuodongBean): Boolean {
        val huodongDate = SharedPreferencesTools.getHuodongDate()
        val huodongLastPic = SharedPreferencesTools.getHuodongLastPic()
        // Example: if the same picture was saved on an earlier day, isDateBefore lets it show
        // again. If it was saved today with the same picture, it shows again only when isAlert is
        // "1" and nothing has been shown yet in this process.
        return big.pic != huodongLastPic || TextUtils.isEmpty(huodongDate) || DateUtil.isDateBefore(huodongDate, nowDate) || (!hasShownThisSession && "1" == big.isAlert)
    }

    fun showCachedPopup(context: Context){
        val cacheHuodong = SharedPreferencesTools.getHuodong()
        if (!TextUtils.isEmpty(cacheHuodong)){
            // A parse failure is swallowed, so a bad cache just shows nothing.
            try {
                val huodong = GsonUtils.fromLocalJson(cacheHuodong, Huodong::class.java)
                if (huodong != null) {
                    setHotpotData(huodong, context)
                }
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("SimpleDateFormat", "CheckResult", "ClickableViewAccessibility")
    fun setHotpotData(data: Huodong, context: Context?) {
        // The date is a day-level yyyy-MM-dd string, used both for the check and for the value
        // that is saved.
        val nowDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        if (data.big != null && !TextUtils.isEmpty(data.big.pic) && shouldShowPopup(nowDate, data.big) && (context != null)) {
            Glide.with(context).asDrawable().load(data.big.pic).into(HotpotDataTarget(context, nowDate, data))
        }
    }

    /**
     * Keeps nowDate from the request, so the saved date is the day the check ran even if the load
     * finishes later.
     */
    private class HotpotDataTarget(private val context: Context, private val nowDate: String, private val huodong: Huodong) : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // A new popup view is built for each load unless the previous one is still showing.
            if (HuodongPopWindow.popupView == null || !HuodongPopWindow.popupView!!.isShow()) {
                val popupView: HotspotPopupView = object : HotspotPopupView(context, resource) {

                    override fun onBigImageClick() {
                        IntentUtil.startActivityByRouter(context, huodong.big.router)
                        Monitor.getInstance().onEvent("huodong_big_view", Monitor.buildParams(Pair("id", huodong.big.ID), Pair("url", huodong.big.url)))
                    }
                }
                HuodongPopWindow.popupView = XPopup.Builder(context)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(popupView)
            }
            // When an earlier popup is still on screen, nothing is shown or saved for this load.
            if (!HuodongPopWindow.popupView!!.isShow()) {
                (HuodongPopWindow.popupView as HotspotPopupView).show()
                SharedPreferencesTools.setHuodongDateAndPic(nowDate, huodong.big.pic)
                hasShownThisSession = true
            }
        }
    }
}
