package cn.com.elrotor.mobile.xiangwen.complaint.list

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel

/**
 * The complaint list of one type; the filters (area, realm, replied) go to its model.
 */
class ComplaintListViewModel(private val type: Int, private val areaId: String, private val realmId: String) :
    MvvmBaseViewModel<BaseViewModel>() {

    override fun createModel() = ComplaintListModel(this, type, areaId, realmId)

    private fun listModel(): ComplaintListModel {
        if (model == null) model = createModel()
        return model as ComplaintListModel
    }

    fun setAreaId(areaId: Int) = listModel().setAreaId(areaId)

    fun setRealmId(realmId: Int) = listModel().setRealmId(realmId)

    /** "1": replied ones only; the list loads again on the next refresh. */
    fun setSort(sort: String) = listModel().setIsReply(sort)
}
