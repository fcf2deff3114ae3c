/*
 * Starts the watch-TV requests for the entrance, the index, paged live lists and video casts, each
 * through a Retrofit service made from WatchTvApiInterface. Each method starts from the map
 * returned by ApixhncloudApi.getCommonParams and adds its own keys. The call runs on the IO
 * scheduler, and the result reaches the caller's Observer on the Android main thread. Nothing is
 * returned, so the caller can cancel only through the Disposable passed to its Observer.
 */
package unnamed

import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvLivePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchVideoCastPackage

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WatchTvApi {
    companion object{
        fun fetchEntrance(sign:String,observer: Observer<WatchTvEntrancePackage>){
            val map: MutableMap<String, String> = ApixhncloudApi.getCommonParams()
            // sign is always added, even when empty.
            map["sign"] = sign
            ApixhncloudApi.createService(WatchTvApiInterface::class.java)
                .getEntrance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }

        /**
         * Sends only the common parameters.
         */
        fun fetchIndex(observer: Observer<WatchTvIndexPackage>){
            val map: MutableMap<String, String> = ApixhncloudApi.getCommonParams()
            val wtai = ApixhncloudApi.createService(WatchTvApiInterface::class.java)
                 wtai.getIndex(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
        /**
         * page is sent as a parameter, while type is not sent at all and only picks the live-list
         * endpoint.
         */
        fun fetchLive(page:String,type:String,observer: Observer<WatchTvLivePackage>){
            val map: MutableMap<String, String> = ApixhncloudApi.getCommonParams()
            map["page"] = page
            // Only "1", "2" and "3" are handled. Any other value, such as "4" or "", starts no
            // request, so the Observer is never subscribed and gets no callback.
            when(type){
                "1"-> ApixhncloudApi.createService(WatchTvApiInterface::class.java)
                    .getTypeOneLiveList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
                "2"-> ApixhncloudApi.createService(WatchTvApiInterface::class.java)
                    .getTypeTwoLiveList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
                "3"-> ApixhncloudApi.createService(WatchTvApiInterface::class.java)
                    .getTypeThreeLiveList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            }
        }

        /**
         * Here type is sent as a request parameter, unlike in fetchLive.
         */
        fun fetchVideoCast(type:String,observer: Observer<WatchVideoCastPackage>){
            val map: MutableMap<String, String> = ApixhncloudApi.getCommonParams()
            map["type"] = type
            ApixhncloudApi.createService(WatchTvApiInterface::class.java)
                .getVideoCast(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
    }

}
