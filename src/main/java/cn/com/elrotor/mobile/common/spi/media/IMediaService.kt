package cn.com.elrotor.mobile.common.spi.media

import androidx.fragment.app.Fragment

/**
 * The audio-video module's entry: the page of the ShiTing tab.
 */
interface IMediaService {
    fun getMediaFragment(): Fragment
}
