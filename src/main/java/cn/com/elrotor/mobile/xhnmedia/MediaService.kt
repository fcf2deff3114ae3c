package cn.com.elrotor.mobile.xhnmedia

import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.common.spi.media.IMediaService
import cn.com.elrotor.mobile.xhnmedia.main.MediaFragment
import com.google.auto.service.AutoService

/**
 * Registered under IMediaService so a service loader can find it; every getMediaFragment call returns a
 * new MediaFragment.
 */
@AutoService(IMediaService::class)
class MediaService : IMediaService {

    override fun getMediaFragment(): Fragment {
        return MediaFragment()
    }
}
