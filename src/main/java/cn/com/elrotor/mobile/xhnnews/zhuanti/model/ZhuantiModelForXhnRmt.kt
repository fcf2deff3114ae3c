/*
 * Loads a zhuanti record by id through ZhuantiRmtModel and reports the result to a
 * BaseCallbackInterface on the main thread. loadZhuanti stores the callback in a shared field and
 * passes ZhuantiRmtModel a listener that is bound to that call's callback. This object's own
 * listener overrides use whichever callback was stored last. Success wraps the first Zhuanti in an
 * Xhn_Zhuanti, and failure wraps the error bean. Both paths end with onFinish.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.model

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 专题Model
 */
object ZhuantiModelForXhnRmt : IBaseModelListener<List<Zhuanti>> {
    /**
     * This field is replaced on every loadZhuanti call and is read only by this object's override
     * methods.
     */
    var callback: BaseCallbackInterface<Xhn_Zhuanti>? = null

    fun loadZhuanti(id: String, callbackInterface: BaseCallbackInterface<Xhn_Zhuanti>) {
        this.callback = callbackInterface
        // The anonymous listener captures callbackInterface itself, so its results go to this
        // call's callback even after a later call replaces the field.
        ZhuantiRmtModel(object : IBaseModelListener<List<Zhuanti>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<Zhuanti>?, vararg pageResult: PagingResult) =
                deliverFinish(callbackInterface, data)

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) =
                deliverFail(callbackInterface, errorBean)
        }, id)
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<Zhuanti>?, vararg pageResult: PagingResult) =
        deliverFinish(callback, data)

    private fun deliverFinish(callback: BaseCallbackInterface<Xhn_Zhuanti>?, data: List<Zhuanti>?) {
        // Launching on Dispatchers.Main runs the callback methods on the main thread, whichever
        // thread invoked the listener.
        GlobalScope.launch(Dispatchers.Main) {
            val zhuanti = Xhn_Zhuanti(BaseBean()).apply {
                // Only the first record is used. A null list throws NullPointerException and an
                // empty one throws IndexOutOfBoundsException, and in either case neither onSuccess
                // nor onFinish runs.
                dbRecord = data?.get(0)!!
            }
            // When callback is null, nothing is delivered.
            callback?.onSuccess(zhuanti)
            callback?.onFinish()
        }
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) =
        deliverFail(callback, errorBean)

    private fun deliverFail(callback: BaseCallbackInterface<Xhn_Zhuanti>?, errorBean: BaseBean?) {
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onFailure(Xhn_Zhuanti(errorBean))
            // onFinish always follows the result call, on both the success path and the failure
            // path.
            callback?.onFinish()
        }
    }
}
