/*
 * Loads pages of the show list through XiangYingApi and stores a per-id zan flag in an ORMLite
 * table. loadList forwards either the response or a bean carrying the error. In both branches it
 * then calls onFinish. extractValues turns a response into its value list and never returns null.
 * The companion functions read and write XY_zan rows by id.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.model

import android.content.Context
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.XY_zan
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingShowContract
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import com.j256.ormlite.dao.RuntimeExceptionDao

class XiangYingShowMode : BaseModel(), XiangYingShowContract.Model {

    override fun loadList(page: Int, classId: String, lastTime: String, callbackInterface: BaseCallbackInterface<XiangYingShowBean>) {
        XiangYingApi.fetchShowList(page, classId, lastTime, object : NetworkObserver<XiangYingShowBean>(this) {
            // The value is passed through as given, even if null.
            override fun onSuccess(value: XiangYingShowBean?) {
                callbackInterface.onSuccess(value)
                callbackInterface.onFinish()
            }

            override fun onFailure(error: BaseBean?) {
                // A fresh bean whose message is the error's message, or null when error is null.
                val bean = XiangYingShowBean()
                    bean.message = error?.message
                    callbackInterface.onFailure(bean)
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * A non-empty list is returned as the bean's own list, so changes to it change the bean. A
     * null or empty list yields a new empty list.
     */
    override fun extractValues(it:XiangYingShowBean):MutableList<XiangYingShowBean.XYShowDataBean.XYShowValue> {
        return if(it.data.data == null || it.data.data.isNullOrEmpty()){
            arrayListOf()
        }else{
            it.data.data
        }
    }

    companion object {

        /**
         * An existing row is reused so its other fields are kept. Otherwise a row holding only the
         * id is created. createOrUpdate then inserts or updates it by id. The flag is only ever
         * set to true here.
         */
        fun setZan(con: Context, id: String) {
            val dao = NewsDBHelper.getHelper(con).getCachedDao<RuntimeExceptionDao<XY_zan, String>, XY_zan>(XY_zan::class.java)
            var item:XY_zan? = dao.queryForId(id)
            if (item==null){
                item = XY_zan()
                item.id = id
            }
            item.isZan = true
            dao.createOrUpdate(item)
        }

        fun isZan(con: Context, id: String):Boolean {
            val dao = NewsDBHelper.getHelper(con).getCachedDao<RuntimeExceptionDao<XY_zan, String>, XY_zan>(XY_zan::class.java)
            val item:XY_zan? = dao.queryForId(id)
            // An id with no row counts as false.
            return item?.isZan ?:false
        }
    }
}
