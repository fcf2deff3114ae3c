/*
 * Gathers the comment network calls: posting, replying, liking, deleting, reporting, listing and
 * image upload. Most methods check BaseApplication.sIsXinhunan to choose between two backends,
 * build a mutable parameter map from a getParams call, add the request fields, create a service
 * for a comment interface and subscribe the caller's RxJava Observer. Results and errors therefore
 * reach the caller only through that observer, and no scheduler is set here. executeComment and
 * uploadImage instead run the request on the calling thread with execute() and return the body,
 * which can be null.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api

import android.text.TextUtils
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.UploadImageBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.UserCommentBean
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhn.XhnapiApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import io.reactivex.Observer
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class CommentApi {
    /**
     * The companion holds every method, so callers use CommentApi.postComment and the like, and
     * the class keeps no instance state between calls.
     */
    companion object {
        /**
         * 评论
         */
        fun postComment(id: String, content: String, type: String, gif: String, observer: Observer<BaseBean>) {
            // When the flag is true, the request goes to XhnRmtApi but still starts from
            // ApixhncloudApi's base parameters; when false, both the parameters and the service
            // come from ApixhncloudApi.
            if (BaseApplication.sIsXinhunan) {
                val params = ApixhncloudApi.getParams()
                params["id"] = id
                params["content"] = content
                params["type"] = type
                // Only this branch forwards the gif, as "imgs", and only when it is non-empty; the
                // other branch sends id, content and type alone.
                if (!TextUtils.isEmpty(gif)) {
                    params["imgs"] = gif
                }
                XhnRmtApi.createService(XhnRmtCommentApiInterface::class.java).saveComment(params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getParams()
                params["id"] = id
                params["content"] = content
                params["type"] = type
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).postNewsComment(params)
                        .subscribe(observer)
            }
        }

        /**
         *  回复评论
         */
        fun editComment(id: String, cid: String, content: String, type: String, observer: Observer<BaseBean>) {
            // Replies to comment cid on item id; both branches send the same four fields and
            // differ only in backend and endpoint.
            if (BaseApplication.sIsXinhunan) {
                val params = ApixhncloudApi.getParams()
                params["id"] = id
                params["cid"] = cid
                params["content"] = content
                params["type"] = type
                XhnRmtApi.createService(XhnRmtCommentApiInterface::class.java).postReply(params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getParams()
                params["id"] = id
                params["cid"] = cid
                params["content"] = content
                params["type"] = type
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).postCommentReply(params)
                        .subscribe(observer)
            }
        }

        /**
         * Unlike the methods around it, this call ignores the flag, always uses XhnapiApi, sends
         * the given map without merging base parameters, and blocks until the response arrives.
         */
        fun executeComment(params: Map<String, String>): BaseBean? {
            return XhnapiApi.createService(XhnapiCommentApiInterface::class.java)
                    .postNewsCommentCall(params)
                    .execute()
                    .body()
        }

        /**
         * 取消评论点赞
         */
        fun unlikeComment(id: String, commentID: String, observer: Observer<BaseBean>) {
            // Both branches send the same cid and id fields to an updateComment endpoint and
            // differ only in which backend receives them.
            if (BaseApplication.sIsXinhunan) {
                val params = ApixhncloudApi.getParams()
                params["cid"] = commentID
                params["id"] = id
                XhnRmtApi.createService(XhnRmtCommentApiInterface::class.java).updateComment(params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getParams()
                params["cid"] = commentID
                params["id"] = id
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).updateComment(params)
                        .subscribe(observer)
            }
        }

        /**
         * 赞评
         */
        fun likeComment(id: String, commentID: String, observer: Observer<BaseBean>) {
            if (BaseApplication.sIsXinhunan) {
                // In this branch the base parameters come from XhnapiApi under "comment", and id
                // is passed to updateCommentById as its own argument rather than as a map entry.
                val params = XhnapiApi.getParams("comment")
                params["cid"] = commentID
                XhnapiApi.createService(XhnapiCommentApiInterface::class.java).updateCommentById(id, params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getParams()
                params["cid"] = commentID
                params["id"] = id
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).thumbComment(params)
                        .subscribe(observer)
            }
        }

        // 云享问评论
        fun submitComment(id: String, content: String, type: String, observer: Observer<BaseBean>) {
            // Exactly "0" picks the question endpoint; any other type, including an empty string,
            // goes to the article endpoint. The oauth_token is read from preferences at call time.
            if ("0" == type) { // 问题回复
                TsApi.createService(XhnapiCommentApiInterface::class.java)
                        .addXiangWenComment(id, content, SharedPreferencesTools.getUserInfo("oauth_token"))
                        .subscribe(observer)
            } else { // 文章评论
                TsApi.createService(XhnapiCommentApiInterface::class.java)
                        .addXiangWenNewsComment(id, content, SharedPreferencesTools.getUserInfo("oauth_token"))
                        .subscribe(observer)
            }
        }

        /**
         * 删除评论
         */
        fun deleteComment(comment_id: String, observer: Observer<BaseBean>) {
            // There is no backend switch here: only the base parameters go in the map, and the
            // comment id is passed as a separate argument.
            val params = ApixhncloudApi.getParams()
            ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).deleteComment(
                    comment_id, params
            ).subscribe(observer)
        }

        /**
         * 举报评论
         */
        fun reportComment(comment_id: String, observer: Observer<BaseBean>) {
            val params = ApixhncloudApi.getParams()
            // Reporting puts the comment id into the map as "cid", unlike deleteComment, which
            // passes it separately.
            params["cid"] = comment_id
            ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).reportComment(params)
                    .subscribe(observer)
        }

        // 取消点赞
        fun cancelPraiseComment(comment_id: String, observer: Observer<BaseBean>) {
            val params = ApixhncloudApi.getParams()
            // This method calls deleteWzComment with the comment id as a separate argument and
            // only the base parameters in the map.
            ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).deleteWzComment(
                    comment_id, params
            ).subscribe(observer)
        }

        /**
         * 评论列表
         */
        fun getCommentList(id: String, page: Int, observer: Observer<CommentBean>) {
            if (BaseApplication.sIsXinhunan) {
                val params = ApixhncloudApi.getParams()
                // The page travels as a decimal string, so page 2 is sent as "2"; the item id is
                // passed to fetchComments separately.
                params["page"] = page.toString()
                XhnRmtApi.createService(XhnRmtCommentApiInterface::class.java).fetchComments(id, params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getParams()
                params["page"] = page.toString()
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).fetchComments(id, params)
                        .subscribe(observer)
            }
        }

        fun getMyComments(page: Int, observer: Observer<MyCommentBean>) {
            if (BaseApplication.sIsXinhunan) {
                // This branch takes its base parameters from XhnapiApi under "comment" and adds
                // appid from BaseApplication, yet sends the request through XhnRmtApi.
                val params = XhnapiApi.getParams("comment")
                params["page"] = page.toString()
                params["appid"] = BaseApplication.sAppId
                XhnRmtApi.createService(XhnRmtCommentApiInterface::class.java).fetchMyComments(params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getParams()
                params["page"] = page.toString()
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).fetchMyComments(params)
                        .subscribe(observer)
            }
        }

        fun getMyCommentList(page: Int, observer: Observer<MyCommentBean>) {
            // Unlike getMyComments, this ignores the flag and always calls fetchWzMyComments on
            // ApixhncloudApi.
            val params = ApixhncloudApi.getParams()
            params["page"] = page.toString()
            ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).fetchWzMyComments(params)
                    .subscribe(observer)
        }

        /**
         * 回复列表
         */
        fun getReplies(aid: String, page: Int, observer: Observer<ReplyBean>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.getParams("comment")
                params["page"] = page.toString()
                // The aid argument is sent under the key "id". The flagged branch also adds appid
                // and uses XhnapiApi's "comment" base parameters.
                params["id"] = aid
                params["appid"] = BaseApplication.sAppId
                XhnRmtApi.createService(XhnRmtCommentApiInterface::class.java).fetchReplies(params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getParams()
                params["page"] = page.toString()
                params["id"] = aid
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).fetchReplies(params)
                        .subscribe(observer)
            }
        }

        /**
         * 评论用户个人中心
         */
        fun getUserComments(uid: String, page: Int, observer: Observer<UserCommentBean>) {
            // When the flag is false, no request is made and the observer is never subscribed, so
            // it receives no callbacks at all.
            if (BaseApplication.sIsXinhunan) {
                val params = ApixhncloudApi.getParams()
                params["page"] = page.toString()
                params["uid"] = uid
                XhnRmtApi.createService(XhnRmtCommentApiInterface::class.java).fetchUserComments(params)
                        .subscribe(observer)
            }
        }

        /**
         * 查询限定数量的评论列表
         */
        fun getLimitedComments(id: String, page: Int, observer: Observer<CommentBean>) {
            val params = ApixhncloudApi.getParams()
            params["page"] = page.toString()
            // Each page is capped at a fixed limit of "10", and this method uses
            // XhnCloudCommentApiInterface instead of the interface used elsewhere.
            params["limit"] = "10"
            ApixhncloudApi.createService(XhnCloudCommentApiInterface::class.java)
                    .fetchWzComments(id, params)
                    .subscribe(observer)
        }

        fun getXiangWenComments(id: String, page: Int, type: String, observer: Observer<XiangWenCommentBean>) {
            // A fresh millisecond timestamp is taken for each call and sent with the page, id and
            // oauth_token.
            val timestamp = System.currentTimeMillis().toString()
            // "0" fetches question replies and any other type fetches article comments; "" + page
            // turns page 3 into "3".
            if ("0" == type) { // 问题回复
                TsApi.createService(XhnapiCommentApiInterface::class.java)
                        .fetchXiangWenQuestionComments("" + page, id, SharedPreferencesTools.getUserInfo("oauth_token"), timestamp)
                        .subscribe(observer)
            } else {
                TsApi.createService(XhnapiCommentApiInterface::class.java)
                        .fetchXiangWenComments("" + page, id, SharedPreferencesTools.getUserInfo("oauth_token"), timestamp)
                        .subscribe(observer)
            }
        }

        fun uploadImage(
                news_id: String, file: File, classid: String?
        ): UploadImageBean? {
            // Upload parameters start from XhnapiApi's "upload" set; the request is synchronous
            // and returns the parsed body, which may be null.
            val params = XhnapiApi.getParams("upload")
            params["news_id"] = news_id
            // classid is added only when it is non-null; an empty string is still sent as an empty
            // field.
            classid?.let { params["classid"] = it }
            val mediaType = "application/octet-stream".toMediaTypeOrNull()
            // The whole file is read into memory as one byte array before the request body is
            // built.
            val bytes = CommonTools.fileToByte(file)
            val response = bytes.toRequestBody(mediaType)
            val list = ArrayList<MultipartBody.Part>()
            val stringStringMap = params

            val baseEntities = ArrayList<MultipartBody.Part>()
            // Every parameter, including news_id and any classid, becomes its own form-data text part.
            for (key in stringStringMap.keys) {
                // The !! on key and value throws NullPointerException if the map holds a null key
                // or value.
                baseEntities.add(MultipartBody.Part.createFormData(key!!, stringStringMap[key]!!))
            }
            list.addAll(baseEntities)
            // The file part always goes last under the field "filename", is named "filename.png"
            // and is typed application/octet-stream, whatever the real file is.
            list.add(MultipartBody.Part.createFormData("filename", "filename.png", response))
            // execute() blocks the calling thread until the upload finishes, so this method
            // returns only after the server has answered.
            return XhnapiApi.createService(XhnapiCommentApiInterface::class.java)
                    .uploadImages(list)
                    .execute()
                    .body()
        }
    }
}
