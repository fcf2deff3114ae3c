/*
 * Defines the callback through which a model reports a finished or failed load, with optional
 * paging results passed as varargs.
 */
package cn.com.elrotor.composebase.mvvm.model

import cn.com.elrotor.composebase.beans.BaseBean

interface IBaseModelListener<RESULT_DATA> {
    fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        data: RESULT_DATA?,
        vararg pageResult: PagingResult
    )

    fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        errorBean: BaseBean?,
        vararg pageResult: PagingResult
    )
}
