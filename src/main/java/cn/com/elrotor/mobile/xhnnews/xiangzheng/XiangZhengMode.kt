/*
 * Loads leader and government lists from network endpoints and keeps leader lists in local
 * database tables. It turns each leader's stored JSON text of related items into News_list
 * objects. Callers get results through BaseCallbackInterface, with onSuccess or onFailure always
 * followed by onFinish. fetchCloudLeadData saves a fresh result through saveCloudLeaderList before
 * it reports success, and on failure it hands back whatever cloudLeaderList reads from that table.
 * Both getters and both save methods rely on parseNewsList to fill each leader's newsList from
 * relatedString.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.XZ_leader
import cn.com.elrotor.mobile.common.db.tables.XhnCloud_XZ_leader
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.xiangzheng.api.XhnRmtLeaderListBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.api.XiangZhengApi
import cn.com.elrotor.mobile.xhnnews.xiangzheng.api.XiangZhengApiInterface
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudGovBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XiangZhengLeadBean
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

class XiangZhengMode : BaseModel() {
    /**
     * 从本地数据表中获取领导列表，并解析各自的相关新闻
     */
    val leaderList: List<XZ_leader>
        get() {

            // Every access queries the whole XZ_leader table and parses again; this object keeps
            // no copy of its own.
            var xhnleaderlist =
                NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(XZ_leader::class.java).queryForAll()

            if ((xhnleaderlist != null) && (xhnleaderlist.isNotEmpty())) {

                // newsList is cleared before it is filled, so it always equals the parse of
                // relatedString rather than adding to entries already there.
                for (index: Int in xhnleaderlist.indices) {
                    xhnleaderlist[index].newsList.clear()
                    xhnleaderlist[index].newsList.addAll(parseNewsList(xhnleaderlist[index].relatedString))
                }
            }
            return xhnleaderlist
        }


    /**
     * 共享信息获取方法
     */
    fun fetchLeadData(callbackInterface: BaseCallbackInterface<XhnRmtLeaderListBean>) {
        // The common request parameters are built on the calling thread, before the coroutine
        // starts.
        val map = ApixhncloudApi.getCommonParams()
        // The request runs in GlobalScope on its default dispatcher, so it is not tied to any
        // screen's lifetime; fetchLeaderList suspends and returns one of the four NetworkResponse
        // cases handled below.
        GlobalScope.launch {
            val xzai = VocRmtApi.createService(XiangZhengApiInterface::class.java)
            when (val response = xzai.fetchLeaderList(map)) {
                is NetworkResponse.Success -> {
                    // Every branch posts its callbacks through this dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        callbackInterface.onSuccess(response.body)
                        callbackInterface.onFinish()
                    }
                }
                is NetworkResponse.ApiError -> {
                    // For an API error the failure bean carries no data, and its message is the
                    // error body's toString.
                    XhnRmtLeaderListBean(null).also {
                        it.message = response.body.toString()
                        GlobalScope.launch(Dispatchers.Main) {
                            callbackInterface.onFailure(it)
                            callbackInterface.onFinish()
                        }
                    }
                }
                is NetworkResponse.NetworkError -> {
                    XhnRmtLeaderListBean(null).also {
                        // The message is null when the exception is missing or has no message of
                        // its own.
                        it.message = response.error?.message
                        GlobalScope.launch(Dispatchers.Main) {
                            callbackInterface.onFailure(it)
                            callbackInterface.onFinish()
                        }
                    }
                }
                is NetworkResponse.UnknownError -> {
                    XhnRmtLeaderListBean(null).also {
                        it.message = response.error?.message
                        GlobalScope.launch(Dispatchers.Main) {
                            callbackInterface.onFailure(it)
                            callbackInterface.onFinish()
                        }
                    }
                }
            }
        }
    }

    /**
     * 解析newsList
     */

    fun parseNewsList(related: String): List<News_list> {
        //循环解析,取出所有数据
        val relatedArray: JSONArray
        // Items parsed before a JSONException stay in the result, and later ones are dropped; if
        // the third object lacks "title", the method returns the first two.
        val newsList = ArrayList<News_list>()
        try {
            // Text that is not a JSON array throws here, and the method returns an empty list.
            relatedArray = JSONArray(related)
            for (i in 0 until relatedArray.length()) {
                val newsObject = relatedArray.getJSONObject(i)
                val newsItem = News_list()

                // The id key depends on the app-wide flag: "ID" when sIsXinhunan is set, otherwise
                // "tid".
                if (BaseApplication.sIsXinhunan) {
                    newsItem.newsID = newsObject.getString("ID")
                } else {
                    newsItem.newsID = newsObject.getString("tid")
                }
                newsItem.title = newsObject.getString("title")
                newsItem.ClassID = newsObject.getString("ClassID")
                newsItem.ClassCn = newsObject.getString("ClassCn")
                newsItem.PublishTime = newsObject.getLong("PublishTime")
                // IsPic is assigned only when its string is non-empty; otherwise it keeps the
                // value News_list starts with.
                if (newsObject.getString("IsPic").isNotEmpty()) {
                    newsItem.IsPic = Integer.parseInt(newsObject.getString("IsPic"))
                }
                newsItem.IsAtlas = Integer.parseInt(newsObject.getString("IsAtlas"))
                newsItem.IsBigPic = newsObject.getInt("IsBigPic")
                newsItem.BigPic = newsObject.getString("BigPic")
                //判断是否相应的type
                News_list.setNewsItemType(newsItem)
                newsItem.pic = newsObject.getString("pic")
                // Optional keys are checked with has, so a missing key leaves the field at its
                // default instead of throwing.
                if (newsObject.has("reply"))
                    newsItem.reply = newsObject.getInt("reply")
                if (newsObject.has("replynumber"))
                    newsItem.replynumber = newsObject.getString("replynumber")

                newsItem.Url = newsObject.getString("Url")


                //---------------角标----
                if (newsObject.has("biaoqian"))
                    newsItem.biaoqian = newsObject.getString("biaoqian")
                //---------------角标----

                //---------------图集----
                if (newsObject.has("tnum"))
                    newsItem.tnum = newsObject.getInt("tnum")
                // Gallery images are read only for atlas items with a positive tnum, taking the
                // first three tuji entries' ImagePic into ImageUrl1 to ImageUrl3.
                if (newsItem.IsAtlas == 1 && newsItem.tnum > 0) {
                    val tujiArray = newsObject.getJSONArray("tuji")
                    newsItem.ImageUrl1 = tujiArray.getJSONObject(0).getString("ImagePic")
                    newsItem.ImageUrl2 = tujiArray.getJSONObject(1).getString("ImagePic")
                    newsItem.ImageUrl3 = tujiArray.getJSONObject(2).getString("ImagePic")
                }
                //---------------图集----


                newsList.add(newsItem)
            }
        } catch (e: JSONException) {
            // The exception is printed and not rethrown, so callers see only a shorter or empty
            // list.
            e.printStackTrace()
        }

        return newsList
    }

    /**
     * 从本地数据表中获取领导列表，并解析各自的相关新闻
     */
    val cloudLeaderList: List<XhnCloud_XZ_leader>
        get() {

            // This is the same read and parse as leaderList, but it uses the XhnCloud_XZ_leader
            // table; fetchCloudLeadData returns it as a fallback when the request fails.
            var xhnleaderlist =
                NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(XhnCloud_XZ_leader::class.java).queryForAll()

            if ((xhnleaderlist != null) && (xhnleaderlist.isNotEmpty())) {

                for (index: Int in xhnleaderlist.indices) {
                    xhnleaderlist[index].newsList.clear()
                    xhnleaderlist[index].newsList.addAll(parseNewsList(xhnleaderlist[index].relatedString))
                }
            }
            return xhnleaderlist
        }

    /**
     * 共享信息获取方法
     */
    fun fetchCloudGov(callbackInterface: BaseCallbackInterface<XhnCloudGovBean>) {


        // On failure, the error BaseBean is wrapped in an XhnCloudGovBean before it is passed to
        // the caller.
        XiangZhengApi
            .loadGovs(object : NetworkObserver<XhnCloudGovBean>(this@XiangZhengMode) {

                override fun onFailure(error: BaseBean) {
                    XhnCloudGovBean(error).also {
                        callbackInterface.onFailure(it)
                        callbackInterface.onFinish()
                    }
                }

                @SuppressLint("CheckResult")
                override fun onSuccess(data: XhnCloudGovBean) {

                    // The result passes through the io scheduler and then the main thread, so the
                    // callbacks run on the main thread; nothing is stored.
                    Observable.just(data)
                        .observeOn(Schedulers.io())
                        .doOnNext {
                            //**************** 主线程改UI
                        }.observeOn(AndroidSchedulers.mainThread())
                        .subscribe { t: XhnCloudGovBean ->
                            callbackInterface.onSuccess(t)
                            callbackInterface.onFinish()
                        }
                }
            })

    }

    /**
     * 共享信息获取方法，失败时返回本地缓存的领导列表
     */
    fun fetchCloudLeadData(leader_gov: Int, callbackInterface: BaseCallbackInterface<XhnCloudXiangZhengLeadBean>) {

        // leader_gov is passed unchanged to loadLeaders to choose which government's leaders are
        // requested.
        XiangZhengApi
            .loadLeaders(leader_gov, object : NetworkObserver<XhnCloudXiangZhengLeadBean>(this@XiangZhengMode) {

                override fun onFailure(error: BaseBean) {
                    XhnCloudXiangZhengLeadBean(error).also {
                        // The failure bean carries the leaders last saved in the table, so the
                        // caller can still show an earlier list.
                        it.data = cloudLeaderList
                        callbackInterface.onFailure(it)
                        callbackInterface.onFinish()
                    }
                }

                @SuppressLint("CheckResult")
                override fun onSuccess(data: XhnCloudXiangZhengLeadBean) {

                    // saveCloudLeaderList runs on the io scheduler before the callbacks switch to
                    // the main thread. By the time onSuccess runs, the table holds the new list
                    // and each leader in the bean has its newsList filled.
                    Observable.just(data)
                        .observeOn(Schedulers.io())
                        .doOnNext {
                            //将领导列表保存至本地
                            saveCloudLeaderList(it)
                            //**************** 主线程改UI
                        }.observeOn(AndroidSchedulers.mainThread())
                        .subscribe { t: XhnCloudXiangZhengLeadBean ->
                            callbackInterface.onSuccess(t)
                            callbackInterface.onFinish()
                        }
                }
            })

    }

    /**
     * 保存 CloudLeaderList
     *
     * @param bean
     */
    fun saveCloudLeaderList(bean: XhnCloudXiangZhengLeadBean) {

        // An empty response leaves the table as it is, so the previously saved leaders survive and
        // stay available to cloudLeaderList.
        if (bean.data.isNotEmpty()) {
            val xzleadercache = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(XhnCloud_XZ_leader::class.java)
            //清空数据库leader表
            xzleadercache.delete(xzleadercache.queryForAll())
            for (xzleader: XhnCloud_XZ_leader in bean.data) {
                // related is stored as JSON text in relatedString and then parsed back into
                // newsList. This gives the objects handed to the caller the same news items the
                // getter rebuilds from the table later.
                xzleader.relatedString = GsonUtils.toJson(xzleader.related)
                xzleadercache.create(xzleader)
                xzleader.newsList.clear()
                xzleader.newsList.addAll(parseNewsList(xzleader.relatedString))
            }
        }
    }

    /**
     * 保存 LeaderList
     *
     * @param bean
     */
    fun saveLeaderList(bean: XiangZhengLeadBean) {
        // This works like saveCloudLeaderList but for the XZ_leader table that leaderList reads;
        // an empty list leaves the saved rows as they are.
        if (bean.data.isNotEmpty()) {
            val xzleadercache = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(XZ_leader::class.java)
            //清空数据库leader表
            xzleadercache.delete(xzleadercache.queryForAll())
            for (xzleader: XZ_leader in bean.data) {
                xzleader.relatedString = GsonUtils.toJson(xzleader.related)
                xzleadercache.create(xzleader)
                xzleader.newsList.clear()
                xzleader.newsList.addAll(parseNewsList(xzleader.relatedString))
            }
        }
    }
}
