/*
 * Fetches upload credentials and settings for audio, images, videos and short videos, each from a
 * Retrofit service made from QiNiuVideoApiInterface. Every method reads the app id from the appid
 * string resource and passes it, with any extra arguments, to one endpoint. The call runs on the
 * IO scheduler, and the result reaches the Observer on the Android main thread. XhnRmtApi builds
 * the service for the two v4 endpoints and ApixhncloudApi builds it for the rest.
 * BaseApplication.INSTANCE must be set before any call, because the !! throws NullPointerException
 * otherwise.
 */
package unnamed

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.qiniu.bean.BenUploadConfigPackage
import cn.com.elrotor.mobile.qiniu.bean.PLAudioUploadConfigPackage
import cn.com.elrotor.mobile.qiniu.bean.PLUploadConfigPackage
import cn.com.elrotor.mobile.qiniu.bean.S3UploadConfigPackage
import cn.com.elrotor.mobile.qiniu.short_video.R

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QiNiuVideoApi {
    companion object {
        fun getAudioUploadConfig(observer: Observer<PLAudioUploadConfigPackage>) {
            val qnvai = XhnRmtApi.createService(QiNiuVideoApiInterface::class.java)
            val appId = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
            qnvai.getV4AudioToken(appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }

        /**
         * adtive_id is sent as the active_id form field, together with the file extension.
         */
        fun getBenUploadConfig(
            adtive_id: String,
            extension: String,
            observer: Observer<BenUploadConfigPackage>
        ) {
            val qnvai = ApixhncloudApi.createService(QiNiuVideoApiInterface::class.java)
            val appId = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
            qnvai.getImagesToken(appId, adtive_id, extension)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }

        /**
         * Returns the same package type as getBenUploadConfig, but calls the video token endpoint
         * and sends no extension.
         */
        fun getVideoUploadConfig(adtive_id: String, observer: Observer<BenUploadConfigPackage>) {
            val qnvai = ApixhncloudApi.createService(QiNiuVideoApiInterface::class.java)
            val appId = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
            qnvai.getVideoUploadToken(appId, adtive_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }

        /**
         * Unlike the other methods, this one calls a GET endpoint, so the appid travels in the
         * query string.
         */
        fun getS3UploadConfig(observer: Observer<S3UploadConfigPackage>) {
            val qnvai = ApixhncloudApi.createService(QiNiuVideoApiInterface::class.java)
            val appId = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
            qnvai.getQiniuSetting(appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }

        fun getPlUploadConfig(observer: Observer<PLUploadConfigPackage>) {
            // sIsXinhunan picks both the host and the endpoint: when true, XhnRmtApi with the v4
            // short-video token; otherwise, ApixhncloudApi with the non-v4 one. Both return a
            // PLUploadConfigPackage, so the Observer sees the same type either way.
            if (BaseApplication.sIsXinhunan) {
                val qnvai = XhnRmtApi.createService(QiNiuVideoApiInterface::class.java)
                val appId = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
                qnvai.getV4ShortVideoToken(appId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            } else {
                val qnvai = ApixhncloudApi.createService(QiNiuVideoApiInterface::class.java)
                val appId = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
                qnvai.getShortVideoToken(appId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            }
        }
    }
}
