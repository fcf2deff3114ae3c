package cn.com.elrotor.mobile.xhnmedia.witness.home

/**
 * A tap on a video of a 目击者 grid, by its position in the grid.
 */
interface IVideoClicked {
    fun onVideoClicked(index: Int)
}
