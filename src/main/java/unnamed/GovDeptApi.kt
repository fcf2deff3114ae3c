/*
 * Builds the parameters for department lists, department news pages and department types, and
 * starts each request through a Retrofit service made from GovDeptApiInterface. Each method starts
 * from the map returned by ApixhncloudApi.getCommonParams and adds its own keys. It runs the call
 * on the IO scheduler and hands the result to the caller's Observer on the Android main thread.
 * The request starts as soon as the method is called. Nothing is returned, so a caller that needs
 * to cancel must keep the Disposable its Observer receives in onSubscribe.
 */
package unnamed

import android.text.TextUtils

import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptNewsListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptTypePackage

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GovDeptApi {
    companion object {
        fun listDepts(
            type: String,
            parent_id: String,
            level: String,
            show_all: String,
            gov_ids: String,
            observer: Observer<DeptListPackage>
        ) {
            // Optional filters are added only when non-empty, so an empty filter is left out
            // rather than sent blank; for example, type "" with parent_id "12" sends parent_id,
            // page_size and showAll on top of the common parameters.
            val map: MutableMap<String, String> = ApixhncloudApi.getCommonParams()
            if (!TextUtils.isEmpty(type)) {
                map["type"] = type
            }
            if (!TextUtils.isEmpty(parent_id)) {
                map["parent_id"] = parent_id
            }
            if (!TextUtils.isEmpty(level)) {
                map["level"] = level
            }
            if (!TextUtils.isEmpty(gov_ids)) {
                map["gov_ids"] = gov_ids
            }
            // A page size of 999 asks for the whole list in one page, and showAll is always sent,
            // even when empty.
            map["page_size"] = "999"
            map["showAll"] = show_all
            ApixhncloudApi.createService(GovDeptApiInterface::class.java)
                .getDeptList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }

        fun listDeptNews(
            gov_id: String,
            page: String,
            observer: Observer<DeptNewsListPackage>
        ) {
            // Both keys are always set, even when empty, and page is passed through as given.
            val map: MutableMap<String, String> = ApixhncloudApi.getCommonParams()
            map["gov_id"] = gov_id
            map["page"] = page
            ApixhncloudApi.createService(GovDeptApiInterface::class.java)
                .getDeptNewsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }

        fun listDeptTypes(
            observer: Observer<DeptTypePackage>
        ) {
            // Sends only the common parameters.
            val map: MutableMap<String, String> = ApixhncloudApi.getCommonParams()
            val gdai = ApixhncloudApi.createService(GovDeptApiInterface::class.java)
            gdai.getDeptTypes(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
    }
}
