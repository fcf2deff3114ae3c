/*
 * Keeps track of whether the user follows the media account behind a news detail item. The
 * constructor parses the topic and media JSON held on the News_detail record. Both network methods
 * need is_media == 1, a parsed media with an account_id, and a known sAppId. loadFocusStatus reads
 * the server state into the observable focused flag. toggleFocus sends the opposite of that flag
 * and flips it on success, so the status should be loaded before the first toggle for the two to
 * agree. Errors from either call appear only as toasts.
 */
package cn.com.elrotor.mobile.xhnnews.detail.newsinfo

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.lifecycleOwner
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao.XinHuNanHaoApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.bean.Media
import cn.com.elrotor.mobile.xhnnews.detail.bean.Topic
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.launch

class NewsDetailInfoViewModel(
    var news: News_detail?,
) : BaseViewModel() {

    /**
     * The view observes this flag. It starts false until loadFocusStatus sets it.
     */
    var focused = ObservableBoolean(false)

    var topic: Topic? = null
    var media: Media? = null

    init {
        if (news != null) {
            // Each field is parsed only when its flag is 1 and its JSON string is non-empty.
            // Otherwise it stays null, and a null media makes both network methods do nothing.
            if (news?.is_topic == 1 && !TextUtils.isEmpty(news?.topic)) {
                topic = MoshiUtils.fromJsonType(news!!.topic, Topic::class.java)
            }
            if (news?.is_media == 1 && !TextUtils.isEmpty(news?.media)) {
                media = MoshiUtils.fromJsonType(news!!.media, Media::class.java)
            }
        }
    }

    /**
     * Follows or unfollows the media account; asks the user to log in first if needed.
     */
    fun toggleFocus(view: View){
        if(SharedPreferencesTools.isLogin()){
            if(news?.is_media == 1
                && media != null
                && BaseApplication.sAppId != null
                && media?.account_id != null){
                // Runs in the lifecycle scope of the view context's owner, so the request is
                // cancelled with that owner. If no owner is found, nothing is sent and no message
                // is shown.
                view.context.lifecycleOwner()?.lifecycleScope?.launch {
                    // The third argument is the requested state: 1 to follow and 0 to unfollow.
                    // For example, focused false sends 1.
                    val response =
                        VocRmtApi.getService(XinHuNanHaoApiInterface::class.java).focus(
                            BaseApplication.sAppId!!,
                            media?.account_id!!,
                            if(!focused.get()) 1 else 0
                        )
                    when (response) {
                        is NetworkResponse.Success -> {
                            // Flips the local flag instead of reading the state from the response,
                            // so it stays correct only if focused matched the server beforehand.
                            focused.set(!focused.get())
                        }
                        is NetworkResponse.ApiError -> MyToast.show(
                            response.body?.toString()
                        )
                        is NetworkResponse.NetworkError -> MyToast.show(
                            response.error?.message
                        )
                        is NetworkResponse.UnknownError -> {
                            MyToast.show(
                                response.error?.message
                            )
                        }
                    }
                }
            }
        }else{
            MyToast.show("您还未登录,请先登录")
            // After the toast, the user is routed to the login screen and no request is sent.
            ARouter.getInstance().build("/user/login").navigation()
        }
    }

    fun loadFocusStatus(view: View){
        // Unlike toggleFocus, this gives a logged-out user no prompt, and focused keeps its
        // current value.
        if(SharedPreferencesTools.isLogin()){
            if(news?.is_media == 1
                && media != null
                && BaseApplication.sAppId != null
                && media?.account_id != null){
                view.context.lifecycleOwner()?.lifecycleScope?.launch {
                    val response =
                        VocRmtApi.getService(XinHuNanHaoApiInterface::class.java).isFocus(
                            BaseApplication.sAppId!!,
                            media?.account_id!!,
                            SharedPreferencesTools.getUserInfo("uid"),
                        )
                    when (response) {
                        is NetworkResponse.Success -> {
                            // A status other than 1, or a missing data object, sets focused to
                            // false.
                            focused.set(response.body.data?.status == 1)
                        }
                        is NetworkResponse.ApiError -> MyToast.show(
                            response.body?.toString()
                        )
                        is NetworkResponse.NetworkError -> MyToast.show(
                            response.error?.message
                        )
                        is NetworkResponse.UnknownError -> {
                            MyToast.show(
                                response.error?.message
                            )
                        }
                    }
                }
            }
        }
    }
}
