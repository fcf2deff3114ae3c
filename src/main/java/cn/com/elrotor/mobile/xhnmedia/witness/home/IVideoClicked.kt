package cn.com.elrotor.mobile.xhnmedia.witness.home

/**
 * A witness grid's host: told the adapter position of the video tapped.
 */
interface IVideoClicked {
    fun openDetail(index: Int)
}
