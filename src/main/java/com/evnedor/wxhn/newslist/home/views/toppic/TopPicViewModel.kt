/*
 * Holds the title for the top picture item, starting empty.
 */
package com.evnedor.wxhn.newslist.home.views.toppic

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class TopPicViewModel : BaseViewModel() {
    //标题
    var title = ""
}
