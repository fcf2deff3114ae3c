package cn.com.elrotor.mobile.xhnmedia.live.views.live.benshipin

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel

/** A video of the 本视频 list (bsp/getbsplist), shown as a live tile. */
@NotProguard
class BenLiveListViewModel : LiveListViewModel()
