package kotlinx.android.synthetic.main.activity_ben_video_detail

import android.app.Activity
import android.widget.ImageView
import cn.com.elrotor.mobile.base.widget.VerticalViewPager
import cn.com.elrotor.mobile.xhnmedia.R

/**
 * The views of layout activity_ben_video_detail by their ids, as the old Kotlin Android Extensions
 * plug-in generated them for an activity showing that layout.
 */
val Activity.btnBack: ImageView
    get() = findViewById<ImageView>(R.id.btnBack)!!

val Activity.mViewPager: VerticalViewPager
    get() = findViewById<VerticalViewPager>(R.id.mViewPager)!!
