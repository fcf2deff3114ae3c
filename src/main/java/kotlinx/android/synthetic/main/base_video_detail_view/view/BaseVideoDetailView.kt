package kotlinx.android.synthetic.main.base_video_detail_view.view

import android.view.View
import android.widget.ImageView
import cn.com.elrotor.mobile.common.R

/**
 * The views of layout base_video_detail_view (and the video overlays that share its ids) by their
 * ids, as the old Kotlin Android Extensions plug-in generated them for a view holding that layout.
 */
val View.loading_view: ImageView
    get() = findViewById<ImageView>(R.id.loading_view)!!

val View.iv_thumb: ImageView
    get() = findViewById<ImageView>(R.id.iv_thumb)!!

val View.play_btn: ImageView
    get() = findViewById<ImageView>(R.id.play_btn)!!
