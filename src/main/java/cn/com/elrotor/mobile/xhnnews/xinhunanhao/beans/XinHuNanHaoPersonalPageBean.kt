/*
 * Holds the base reply fields plus the account page, which is null when absent.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import cn.com.elrotor.composebase.beans.BaseBean

/**
 * The answer of getPersonalPage.
 */
class XinHuNanHaoPersonalPageBean : BaseBean() {
    var data: XinHuNanHaoPersonalPageData? = null
}
