/*
 * Wraps the recommended media items as one list row for the home feed.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class BenKeRec(var recList:List<BenKeRecItem>):BaseViewModel()
