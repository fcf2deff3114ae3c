package cn.com.elrotor.mobile.common.views

/**
 * Receives the animated emoji that was picked: its small picture and its gif.
 */
interface GifClickCallBack {
    fun onGifSelected(pic: String, gif: String)
}
