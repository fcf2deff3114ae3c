package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.google.gson.annotations.SerializedName

/**
 * One item of the 24-hour hot list, with the list fields a news item carries, and the news row it
 * is shown as (baseViewModel, made from it by the model).
 */
class BenHot24ItemViewModel {
    @SerializedName("ID")
    var id: String? = null
    @SerializedName("ClassID")
    var classId: String? = null
    var title: String? = null
    var pic: String? = null
    @SerializedName("IsPic")
    var hasPic: String? = null
    @SerializedName("IsAtlas")
    var isAtlas: String? = null
    @SerializedName("Url")
    var url: String? = null
    @SerializedName("PublishTime")
    var publishTime: Long = 0
    @SerializedName("Hits")
    var hits: String? = null

    @Transient
    var baseViewModel: BaseViewModel? = null
}
