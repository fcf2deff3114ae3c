/*
 * Wraps the comment network calls for news items: posting, replying, liking and unliking,
 * deleting, reporting, and loading comment, reply and hot-comment pages. The companion adds input
 * checking and error-code routing. Each instance method passes a NetworkObserver built on this
 * model to CommentApi or to the news service, then forwards onFailure and onFinish directly to the
 * caller's BaseCallbackInterface. Most successful results then go through an Rx chain, which may
 * store a like flag or parse the payload on the io scheduler, before onSuccess is posted to the
 * Android main thread. The two loaders for the user's own comments and replies skip that hop and
 * call onSuccess in place.
 */
package cn.com.elrotor.mobile.common.commonview.comment.model

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.api.CommentApi
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONException

/**
 * 描述：评论数据model类
 */
@SuppressLint("CheckResult")
class CommentModel : BaseModel() {
    /**
     * Static helpers used before a request (checkContent) and after an error response
     * (handleErrorCode); neither touches an instance of the model.
     */
    companion object {
        /**
         * 去除内容前后的空白字符后校验评论内容，为空或过短时提示并返回false
         */
        fun checkContent(content: String): Boolean {
            // Trims by hand: start moves right past every char whose code is at most ' ' (control
            // chars included), then, once leading is set, end moves left the same way. Example "
            // a  ": start stops at 2, end steps down from 4 to 2, giving "a".
            var size = content.length
            var start = 0
            var end = size - 1
            var leading = false
            // Empty or all-blank input never sets leading: start runs past end, or the loop is
            // skipped entirely when end is -1, so the substring below comes out empty.
            while (start <= end) {
                val c = if (leading) content[end] else content[start]
                var isBlank = c <= ' '
                if (isBlank) {
                    if (leading) {
                        --end
                    } else {
                        ++start
                    }
                } else if (leading) {
                    break
                } else {
                    leading = true
                }
            }

            // end + 1 because the end index of subSequence is exclusive.
            var trimContent = content.subSequence(start, end + 1).toString()

            // At least two characters must remain after trimming: "a" gets the short message and
            // false, "ab" passes. Both toasts read BaseApplication.INSTANCE with !!, which throws
            // if it is unset.
            if (TextUtils.isEmpty(trimContent)) {
                MyToast.show(BaseApplication.INSTANCE!!, BaseApplication.INSTANCE!!.resources.getString(R.string.comm_empty))
                return false
            } else if (trimContent.length <= 1) {
                MyToast.show(BaseApplication.INSTANCE!!, BaseApplication.INSTANCE!!.getString(R.string.comm_short))
                return false
            }
            return true
        }
        /**
         * 处理错误
         */
        fun handleErrorCode(context: Context, errorID: Int) {
            // Codes not listed fall into the empty else branch and are ignored, so callers can
            // pass any error id without filtering first.
            when (errorID) {
                20000 -> {
                    ARouter.getInstance().build("/user/login").navigation()
                }
                // Unlike 20000, this path first clears the stored user info and posts
                // LoginEvent(false) on RxBus, and only then opens the login route.
                20001 -> {

                    SharedPreferencesTools.clearUserInfo(context)
                    RxBus.getInstance().post(LoginEvent(false))
                    //请先登录
                    ARouter.getInstance().build("/user/login").navigation()
                }
                // 20002 and 20003 both open the same phone-binding route.
                20002 -> {
                    ARouter.getInstance().build("/user/bandlephone").navigation()
                }

                //绑定手机
                20003 -> {
                    ARouter.getInstance().build("/user/bandlephone").navigation()
                }
                else -> {

                }
            }
        }
    }

    /**
     * 添加评论(默认不带gif)
     *
     * @param id                新闻id
     * @param content           评论内容
     * @param type              评论类型
     * @param callbackInterface 回调接口
     */
    fun addComment(id: String, content: String, type: String, callbackInterface: BaseCallbackInterface<BaseBean>) {

        // An empty gif string is passed for the no-gif case; all request and callback handling
        // lives in addCommentWithGif.
        this.addCommentWithGif(id, content, type, "", callbackInterface)
    }

    /**
     * 添加评论（带gif）
     *
     * @param id                新闻id
     * @param content           评论内容
     * @param type              评论类型
     * @param gif               gif内容
     * @param callbackInterface 回调接口
     */
    fun addCommentWithGif(id: String, content: String, type: String, gif: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        CommentApi.postComment(id, content, type, gif, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                // The failure is wrapped in a new BaseBean before it reaches the caller.
                // likeComment, unlikeComment, deleteComment and reportComment forward the error
                // object itself instead.
                val bean = BaseBean(error)
                callbackInterface.onFailure(bean)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                // observeOn always reschedules, so the caller's onSuccess runs later on the main
                // thread rather than inside this method. Callers should not assume it is ordered
                // before or after the directly forwarded onFinish.
                Observable.just(data)
                        .observeOn(AndroidSchedulers.mainThread()) //切换到 Android 主线程
                        .subscribe { bean -> callbackInterface.onSuccess(bean) }
            }


        })
    }

    /**
     * 回复评论（不带gif）
     *
     * @param id                新闻id
     * @param cid               评论id
     * @param content           评论内容
     * @param type              评论类型
     * @param callbackInterface 回调接口
     */
    fun replyComment(id: String, cid: String, content: String, type: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        // Delegates with an empty gif string, the same as addComment.
        this.replyCommentWithGif(id, cid, content, type, "", callbackInterface)

    }

    /**
     * 回复评论（带gif）
     *
     * @param id                新闻id
     * @param cid               评论id
     * @param content           评论内容
     * @param type              评论类型
     * @param gif               gif内容（未提交给接口）
     * @param callbackInterface 回调接口
     */
    fun replyCommentWithGif(id: String, cid: String, content: String, type: String, gif: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        // editComment receives the news id, the id of the comment being replied to, the text and
        // the type.
        CommentApi.editComment(id, cid, content, type, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                // Rewrapped into a new BaseBean, the same as in addCommentWithGif.
                val bean = BaseBean(error)
                callbackInterface.onFailure(bean)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                Observable.just(data)
                        .observeOn(AndroidSchedulers.mainThread()) //切换到 Android 主线程
                        .subscribe { bean -> callbackInterface.onSuccess(bean) }

            }



        })
    }

    /**
     * 评论点赞
     *
     * @param id                新闻id
     * @param commentID         评论id
     * @param callbackInterface 回调接口
     */
    fun likeComment(id: String, commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        // The error bean is forwarded unchanged here, without rewrapping.
        CommentApi.likeComment(id, commentID, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(error)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                // The liked comment id is saved through setCommentZan on the io scheduler before
                // the hop to the main thread, so the flag is already stored when the caller's
                // onSuccess runs. Nothing is stored on failure.
                Observable.just(data)
                        .observeOn(Schedulers.io())
                        .doOnNext { bean -> SharedPreferencesTools.setCommentZan(BaseApplication.INSTANCE, commentID) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bean -> callbackInterface.onSuccess(bean) }
            }



        })
    }
    /**
     * 取消评论点赞
     *
     * @param id                新闻id
     * @param commentID         评论id
     * @param callbackInterface 回调接口
     */
    fun unlikeComment(id: String, commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        CommentApi.unlikeComment(id, commentID, object : NetworkObserver<BaseBean>(this) {
            override fun onSuccess(data: BaseBean) {
                // On success the comment's stored like is cleared before the caller is notified.
                Observable.just(data)
                    .observeOn(Schedulers.io())
                    .doOnNext { bean -> SharedPreferencesTools.clearCommentZan(BaseApplication.INSTANCE, commentID) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { bean -> callbackInterface.onSuccess(bean) }
            }

            // A failed unlike leaves the stored like flag untouched.
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(error)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * 提交评论
     *
     * @param id                新闻id
     * @param content           评论内容
     * @param type              评论类型
     * @param callbackInterface 回调接口
     */
    fun submitComment(id: String, content: String, type: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        // Takes the same arguments as addComment without a gif, but sends them through
        // CommentApi.submitComment.
        CommentApi.submitComment(id, content, type, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                val bean = BaseBean(error)
                callbackInterface.onFailure(bean)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                Observable.just(data)
                        .observeOn(AndroidSchedulers.mainThread()) //切换到 Android 主线程
                        .subscribe { bean -> callbackInterface.onSuccess(bean) }
            }


        })
    }

    /**
     * 新闻点赞
     *
     * @param id                新闻id
     * @param callbackInterface 回调接口
     */
    fun likeNews(id: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        // INewsService is looked up through VocServiceLoader on every call and is not kept in a
        // field.
        VocServiceLoader.loadService<INewsService>(INewsService::class.java).likeNews(id, object : NetworkObserver<BaseBean>(this) {
            override fun onSuccess(value: BaseBean) {
                // The news like is stored by news id through setNewsZan(id), separately from the
                // comment likes saved by commentID. As with likeComment, it is written on io
                // before the caller hears of success.
                Observable.just(value)
                        .observeOn(Schedulers.io())
                        .doOnNext { bean -> SharedPreferencesTools.setNewsZan(id) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bean -> callbackInterface.onSuccess(bean) }
            }

            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(error)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }


        })
    }

    /**
     * 删除评论
     *
     * @param commentID         评论id
     * @param callbackInterface 回调接口
     */
    fun deleteComment(commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        // Only the comment id is sent, and no local like state is changed on success.
        CommentApi.deleteComment(commentID, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(error)
            }
            override fun onFinish() {
                callbackInterface.onFinish()
            }
            override fun onSuccess(data: BaseBean) {
                Observable.just(data)
                    .observeOn(AndroidSchedulers.mainThread()) //切换到 Android 主线程
                    .subscribe { bean -> callbackInterface.onSuccess(bean) }
            }

        })
    }

    /**
     * 举报评论
     *
     * @param commentID         评论id
     * @param callbackInterface 回调接口
     */
    fun reportComment(commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        CommentApi.reportComment(commentID, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(error)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }
            // Like deleteComment, the result is only moved to the main thread, with no parsing or
            // stored state.
            override fun onSuccess(data: BaseBean) {
                Observable.just(data)
                    .observeOn(AndroidSchedulers.mainThread()) //切换到 Android 主线程
                    .subscribe { bean -> callbackInterface.onSuccess(bean) }
            }
        })

    }

    /**
     * 加载评论列表
     *
     * @param id                新闻id
     * @param page              评论页下标
     * @param zt                未使用
     * @param callbackInterface 回调接口
     */
    fun loadComments(id: String, page: Int, zt: String, callbackInterface: BaseCallbackInterface<CommentBean>) {
        CommentApi.getCommentList(id, page, object : NetworkObserver<CommentBean>(this) {
            override fun onFailure(error: BaseBean) {
                val bean = CommentBean(error)
                callbackInterface.onFailure(bean)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: CommentBean) {
                // parseCommentData runs on the io scheduler so the JSON round trip stays off the
                // main thread. The caller receives the same CommentBean instance with dataBean
                // filled in.
                Observable.just(data)
                        .observeOn(Schedulers.io())
                        .map { bean -> this@CommentModel.parseCommentData(bean) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bean -> callbackInterface.onSuccess(bean) }
            }
        })
    }

    /**
     * 加载我的评论列表
     */
    fun loadMyComments(page: Int,callbackInterface: BaseCallbackInterface<MyCommentBean>) {

        CommentApi.getMyComments(page, object : NetworkObserver<MyCommentBean>(this) {
            override fun onFailure(error: BaseBean) {
                // The error is rewrapped into a MyCommentBean to match the callback's type.
                val bean = MyCommentBean(error)
                callbackInterface.onFailure(bean)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: MyCommentBean) {
                // Delivered on whatever thread NetworkObserver calls onSuccess. There is no
                // main-thread hop or parsing here, unlike loadComments.
                callbackInterface.onSuccess(data)
            }
        })
    }

    /**
     * 加载我的回复列表
     */
    fun loadMyReplies(page: Int,callbackInterface: BaseCallbackInterface<MyCommentBean>) {
        // Same flow as loadMyComments, but the request goes through CommentApi.getMyCommentList.
        CommentApi.getMyCommentList(page, object : NetworkObserver<MyCommentBean>(this) {
            override fun onFailure(error: BaseBean) {
                val bean = MyCommentBean(error)
                callbackInterface.onFailure(bean)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: MyCommentBean) {
                callbackInterface.onSuccess(data)
            }



        })
    }

    /**
     * 加载回复列表
     *
     * @param id                评论id
     * @param page              页码
     * @param callbackInterface 回调接口
     */
    fun loadReplies(id: String, page: Int, callbackInterface: BaseCallbackInterface<ReplyBean>) {
        CommentApi.getReplies(id, page, object : NetworkObserver<ReplyBean>(this) {
            override fun onFailure(error: BaseBean) {
                val bean = ReplyBean(error)
                callbackInterface.onFailure(bean)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: ReplyBean) {
                // ReplyBean is not reparsed; it is only moved to the main thread.
                Observable.just(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { bean -> callbackInterface.onSuccess(bean) }
            }


        })
    }


    /**
     * 加载热评列表
     *
     * @param id                新闻id
     * @param page              页码
     * @param callbackInterface 回调接口
     */
    fun loadHotComments(id: String, page: Int, callbackInterface: BaseCallbackInterface<CommentBean>) {
        // Same pipeline as loadComments, including parseCommentData on io, but fetched through
        // getLimitedComments.
        CommentApi.getLimitedComments(id, page, object : NetworkObserver<CommentBean>(this) {
            override fun onFailure(error: BaseBean) {
                val bean = CommentBean(error)
                callbackInterface.onFailure(bean)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: CommentBean) {
                Observable.just(data)
                        .observeOn(Schedulers.io())
                        .map { bean -> this@CommentModel.parseCommentData(bean) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bean -> callbackInterface.onSuccess(bean) }
            }

        })
    }


    /**
     * 将原始data解析为CommentDataBean，解析失败时使用空对象
     */
    fun parseCommentData(data: CommentBean): CommentBean {
        // Serializes the untyped data field back to JSON and reads it as CommentDataBean. This
        // mutates the bean passed in and returns that same instance.
        data.dataBean = GsonUtils.fromLocalJson(GsonUtils.toJson(data.data),
                CommentBean.CommentDataBean::class.java)
        // After this check dataBean is never null, so callers of loadComments and loadHotComments
        // can read it without a null check.
        if (data.dataBean == null) {
            data.dataBean = CommentBean.CommentDataBean()
        }
        return data
    }

    /**
     * 处理评论的数据
     * */
    @Throws(JSONException::class)
    fun parseCommentList(data: CommentBean): CommentBean {
        // data.data must serialize to a JSON array. An object or any other value makes the
        // JSONArray constructor throw JSONException.
        val jsonArray = JSONArray(GsonUtils.toJson(data.data))
        val commentList: MutableList<Comment> = ArrayList()
        // A fresh CommentDataBean replaces any earlier dataBean, so the result holds only the
        // comments from this array.
        data.dataBean = CommentBean.CommentDataBean()
        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                // getString throws JSONException when a key is missing, which aborts the whole
                // parse rather than skipping that entry.
                val jsonObject = jsonArray.getJSONObject(i)
                val tempComment = Comment()
                tempComment.ID = jsonObject.getString("id")
                tempComment.Title = jsonObject.getString("title")
                tempComment.Content = jsonObject.getString("content")
                tempComment.UserName = jsonObject.getString("author")
                val time = jsonObject.getString("time")
                // time must be a decimal integer string: "1600" gives AddTime 1600, and anything
                // non-numeric throws NumberFormatException.
                tempComment.AddTime = time.toLong()
                commentList.add(tempComment)
            }
        }

        // An empty array leaves the list empty, but dataBean is still set.
        data.dataBean.list.data.addAll(commentList)
        return data
    }


}
