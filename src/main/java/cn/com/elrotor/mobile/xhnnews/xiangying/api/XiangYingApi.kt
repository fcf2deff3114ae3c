/*
 * Builds the network calls for the XiangYing screens on two service factories: XhnRmtApi for the
 * main package and the show list, and CgiApi for class types, image upload and form submission.
 * The first three calls are asynchronous, each subscribing the caller's RxJava Observer to an
 * Observable. uploadImage and submitForm run synchronously with Retrofit's execute and return the
 * parsed body directly.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.api

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingUploadImageBean
import io.reactivex.Observer
import java.io.File
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType

class XiangYingApi {
    companion object {

        fun fetchMain(observer: Observer<XiangYingPackage>) {
            // The current time in milliseconds is sent as the timestamp query, so each call
            // produces a distinct request URL.
            XhnRmtApi.createService(XiangYingRmtApiInterface::class.java).fetchMainList(System.currentTimeMillis().toString())
                    .subscribe(observer)
        }

        fun fetchTypes(classid: String, observer: Observer<XiangYingTypeBean>) {
            val params: MutableMap<String, String> = CgiApi.getParams();
            params["action"] = "get_xiangyin_class"
            params["cid"] = classid
            CgiApi.createService(XiangYingApiInterface::class.java).getClasses( params).subscribe(observer)
        }

        fun fetchShowList(page: Int, classId: String, lastTime:String, observer: Observer<XiangYingShowBean>) {
            XhnRmtApi.createService(XiangYingRmtApiInterface::class.java).fetchShowList(classId, page.toString(), System.currentTimeMillis().toString(), "1")
                    .subscribe(observer)
        }

        /**
         * 同步上传图片接口
         */
        fun uploadImage(map:Map<String,String>,file: File): XiangYingUploadImageBean? {
            // The whole file is read into a byte array and sent as an octet-stream body, so memory
            // use grows with the file size.
            val requestBody: RequestBody = CommonTools.fileToByte(file).toRequestBody("application/octet-stream".toMediaType());
            // execute blocks the calling thread until the response arrives and throws on an I/O
            // failure; body() is null for a non-successful HTTP status.
            return CgiApi.createService(XiangYingApiInterface::class.java).uploadImage(map, requestBody).execute().body()
        }

        /**
         * 提交表单接口
         */
        fun submitForm(map:Map<String,String>):BaseBean ?{
            return CgiApi.createService(XiangYingApiInterface::class.java).submitForm( map).execute().body()
        }
    }
}
