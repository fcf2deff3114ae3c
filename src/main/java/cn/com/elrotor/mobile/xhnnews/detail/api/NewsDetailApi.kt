/*
 * Builds parameter maps for news detail, favorite and comment requests, hands them to
 * Retrofit-style services and subscribes the caller's observer or callback to the returned
 * Observable. BaseApplication.sIsXinhunan picks the backend. When it is set, detail requests go
 * through CgiApi and favorite requests go through XhnRmtApi. When it is clear, detail requests go
 * to ApixhncloudApi or JavaApiXhnCloudNewsDetail, and favorite calls do nothing. Each call that
 * builds its own map starts from fresh base params. The calls share no state beyond the flag and
 * the stored login token, and results come back only through the passed observer or callback.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.common.commonview.comment.api.XhnapiCommentApiInterface
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage

import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface

import io.reactivex.Observer

@SuppressLint("CheckResult")
class NewsDetailApi(model: BaseModel?) {
    /**
     * Every entry point sits here, so callers use the class without an instance.
     */
    companion object {
        // what: 0 获取新闻内容, 1 获取领导信息
        private fun requestNewsDetail(
            id: String?,
            zt: String?,
            what: Int,
            observer: Observer<NewsDetailPackage>,
            from: String?
        ) {
            // Action-specific keys go on top of CgiApi's shared params.
            val map = CgiApi.getParams()
            // A what other than 0 or 1 adds no action key, so only the base params and the id are
            // sent.
            when (what) {
                0 -> {
                    // This token is read through SharedPreferencesTools, while the favorite calls
                    // read it straight from the USERINFO preferences file.
                    map["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
                    map["action"] = "get_news_content"
                    // zt is sent only when it is neither null nor empty, but from is written even
                    // when it is null.
                    if (!TextUtils.isEmpty(zt)) {
                        map["zt"] = zt
                    }
                    map["from"] = from
                }

                1 -> {
                    map["action"] = "get_leader_info"
                }
            }
            // The id is set after the branch so both actions, and any other what value, carry it.
            map["id"] = id
            CgiApi.createService(CgiNewsDetailApiInterface::class.java).getNewsDetail(map).subscribe(observer)
        }

        /**
         * Passes what = 1, so this asks for leader info rather than news content, with no zt or
         * from.
         */
        fun getNewsDetail(id: String?, observer: Observer<NewsDetailPackage>) = requestNewsDetail(id, null, 1, observer, null)

        fun loadNewsDetail(id: String?, observer: Observer<BaseBean>) {
            // Both branches send the same map of common params plus the id; only the service and
            // the method called differ.
            if (BaseApplication.sIsXinhunan) {
                val map = ApixhncloudApi.getCommonParams()
                map["id"] = id
                XhnRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
                    .updateComment(map)
                    .subscribe(observer)
            } else {
                val map = ApixhncloudApi.getCommonParams()
                map["id"] = id
                ApixhncloudApi.getService(XhnapiNewsDetailApiInterface::class.java).updateNewsComment(map)
                    .subscribe(observer)
            }
        }

        fun checkFavorite(
            tid: String?, url: String?, title: String?,
            callbackInterface: BaseCallbackInterface<BaseBean>
        ) {
            // Favorite lookups exist only on the Xinhunan backend; with the flag clear the method
            // returns without touching the callback.
            if (BaseApplication.sIsXinhunan) {
                // When the user is not logged in, the method also returns silently, so a caller
                // waiting on the callback gets neither success nor failure.
                if (!SharedPreferencesTools.isLogin()) {
                    return
                }
                val map = ApixhncloudApi.getCommonParams()
                map["tid"] = tid
                map["url"] = url
                map["title"] = title
                // When no token is stored, an empty string is sent in its place.
                map["oauth_token"] = BaseApplication.INSTANCE!!.getSharedPreferences(
                    "USERINFO",
                    Context.MODE_PRIVATE
                ).getString("oauth_token", "")

                XhnRmtApi.getService(XhnRmtApiInterface::class.java)
                    .checkStore(map)
                    .subscribe(object : NetworkObserver<XhnFavBaseBean>(null) {
                        override fun onFailure(error: BaseBean) {
                            callbackInterface.onFailure(error)
                        }

                        override fun onSuccess(xhnFavBaseBean: XhnFavBaseBean) {
                            callbackInterface.onSuccess(xhnFavBaseBean)
                        }
                    })
            }

        }

        /**
         * This always uses the cloud service, whatever sIsXinhunan says.
         */
        fun loadCloudNewsDetail(id: String?, observer: Observer<NewsDetailPackage>) {
            val map = ApixhncloudApi.getCommonParams()
            map["id"] = id
            ApixhncloudApi.getService(XhnApiCloudNewsDetailApiInterface::class.java).getCloudNewsDetail(map)
                .subscribe(observer)
        }

        fun getNewsDetailPackage(
            id: String?,
            class_id: String?,
            zt: String?,
            what: Int,
            observer: Observer<NewsDetailPackage>,
            from: String?
        ) {
            // what is used only on the Xinhunan path and class_id only on the cloud path, so each
            // argument is ignored by the other backend.
            if (BaseApplication.sIsXinhunan) {
                requestNewsDetail(id, zt, what, observer, from)
            } else {
                JavaApiXhnCloudNewsDetail.requestNewsDetail(id, class_id, zt, observer, from)
            }
        }

        fun setFavorite(
            tid: String?,
            url: String?,
            title: String?,
            callbackInterface: BaseCallbackInterface<BaseBean>
        ) {
            // Unlike checkFavorite, there is no login check here; a missing token simply goes out
            // as an empty string.
            if (BaseApplication.sIsXinhunan) {
                val map = ApixhncloudApi.getCommonParams()
                map["tid"] = tid
                map["url"] = url
                map["title"] = title
                map["oauth_token"] = BaseApplication.INSTANCE!!.getSharedPreferences(
                    "USERINFO",
                    Context.MODE_PRIVATE
                ).getString("oauth_token", "")

                // setStore returns a nullable Observable, so a null result means nothing is
                // subscribed and the callback never fires.
                XhnRmtApi.getService(XhnRmtApiInterface::class.java)
                    .setStore(map)
                    ?.subscribe(object : NetworkObserver<BaseBean>(null) {
                        override fun onFailure(error: BaseBean?) {
                            callbackInterface.onFailure(error)
                        }

                        override fun onSuccess(data: BaseBean?) {
                            callbackInterface.onSuccess(data)
                        }
                    })
            }
        }

        /**
         * Sends the same request as setFavorite but forwards the outcome to a NetworkObserver
         * instead of a BaseCallbackInterface.
         */
        fun setFavoriteNetwork(
            tid: String?,
            url: String?,
            title: String?,
            observer: NetworkObserver<BaseBean>
        ) {
            if (BaseApplication.sIsXinhunan) {
                val map = ApixhncloudApi.getCommonParams()
                map["tid"] = tid
                map["url"] = url
                map["title"] = title
                map["oauth_token"] = BaseApplication.INSTANCE!!.getSharedPreferences(
                    "USERINFO",
                    Context.MODE_PRIVATE
                ).getString("oauth_token", "")

                XhnRmtApi.getService(XhnRmtApiInterface::class.java)
                    .setStore(map)
                    ?.subscribe(object : NetworkObserver<BaseBean>(null) {
                        override fun onFailure(error: BaseBean?) {
                            observer.onFailure(error)
                        }

                        override fun onSuccess(data: BaseBean) {
                            observer.onSuccess(data)
                        }
                    })
            }
        }

        fun unsetFavorite(
            tid: String?, url: String?, title: String?,
            callbackInterface: BaseCallbackInterface<BaseBean>
        ) {
            // Builds the same map as setFavorite but posts it to unset_store; with the flag clear,
            // nothing is sent.
            if (BaseApplication.sIsXinhunan) {
                val map = ApixhncloudApi.getCommonParams()
                map["tid"] = tid
                map["url"] = url
                map["title"] = title
                map["oauth_token"] = BaseApplication.INSTANCE!!.getSharedPreferences(
                    "USERINFO",
                    Context.MODE_PRIVATE
                ).getString("oauth_token", "")

                XhnRmtApi.getService(XhnRmtApiInterface::class.java)
                    .unsetStore(map)
                    ?.subscribe(object : NetworkObserver<BaseBean>(null) {
                        override fun onFailure(error: BaseBean?) {
                            callbackInterface.onFailure(error)
                        }

                        override fun onSuccess(data: BaseBean) {
                            callbackInterface.onSuccess(data)
                        }
                    })
            }
        }

        /**
         * A comment on a news item, with its picture when there is one.
         */
        fun submitNewsComment(
            content: String?, picture: String?, newsId: String?,
            callbackInterface: BaseCallbackInterface<BaseBean>
        ) {
            // These last three calls start from getParams rather than getCommonParams.
            val map = ApixhncloudApi.getParams()
            map["id"] = newsId
            map["content"] = content
            // A null or empty picture leaves the imgs key out entirely.
            if (!TextUtils.isEmpty(picture)) {
                map["imgs"] = picture
            }
            ApixhncloudApi.getService(XhnapiCommentApiInterface::class.java).postNewsComment(map)
                .subscribe(callbackObserver(callbackInterface))
        }

        /**
         * A news item's content, by its id and channel.
         */
        fun fetchNewsDetailData(
            newsId: String?, toomzi: String?, catid: String?,
            callbackInterface: BaseCallbackInterface<BaseBean>
        ) {
            val map = ApixhncloudApi.getParams()
            // The server names differ from the parameters: newsId is sent as tid and catid as
            // class_id.
            map["tid"] = newsId
            map["toomzi"] = toomzi
            map["class_id"] = catid
            ApixhncloudApi.getService(XhnApiCloudNewsDetailApiInterface::class.java).getNewsDetail(map)
                .subscribe(callbackObserver(callbackInterface))
        }

        /**
         * A page of a channel's news.
         */
        fun fetchNewsList(
            page: String?, nodeid: String?, site: String?,
            callbackInterface: BaseCallbackInterface<BaseBean>
        ) {
            // page is passed through as a string, so the caller formats the page number.
            val map = ApixhncloudApi.getParams()
            map["page"] = page
            map["nodeid"] = nodeid
            map["site"] = site
            ApixhncloudApi.getService(XhnapiNewsDetailApiInterface::class.java).getNewsList(map)
                .subscribe(callbackObserver(callbackInterface))
        }

        /**
         * Hands a request's answer, or its failure, to the callback, then finishes it.
         */
        private fun <T : BaseBean> callbackObserver(callbackInterface: BaseCallbackInterface<BaseBean>) =
            object : NetworkObserver<T>(null) {
                // onFinish runs after onSuccess, so callers see exactly one finish per request.
                override fun onSuccess(data: T) {
                    callbackInterface.onSuccess(data)
                    callbackInterface.onFinish()
                }

                // Failures also end with onFinish, so cleanup placed there runs on both paths.
                override fun onFailure(error: BaseBean) {
                    callbackInterface.onFailure(error)
                    callbackInterface.onFinish()
                }
            }
    }
}
