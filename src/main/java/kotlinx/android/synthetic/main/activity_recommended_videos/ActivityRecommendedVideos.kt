/*
 * Gives any Activity typed getters for the views of activity_recommended_videos, with ids from the
 * xhnnews module's R. Each read searches the window afresh with findViewById and casts to the type
 * shown. The !! throws if the id is absent, and the cast fails if the view at that id is of
 * another class.
 */
package kotlinx.android.synthetic.main.activity_recommended_videos

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.widget.FontTextView
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.views.ExpandableTextView
import cn.com.elrotor.mobile.video.view.PrepareView
import cn.com.elrotor.mobile.xhnnews.R

/*
 * The views of activity_recommended_videos that its activity names, as the Kotlin Android
 * Extensions plug-in made them: each looks its view up by the same id.
 */
val Activity.btnBack: ImageButton
    get() = findViewById<ImageButton>(R.id.btnBack)!!

/**
 * btn_back reads a different id from btnBack, so the two are distinct views and not aliases.
 */
val Activity.btn_back: ImageButton
    get() = findViewById<ImageButton>(R.id.btn_back)!!

val Activity.btn_close_up: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.btn_close_up)!!

val Activity.ftv_title: FontTextView
    get() = findViewById<FontTextView>(R.id.ftv_title)!!

val Activity.im_class: ImageView
    get() = findViewById<ImageView>(R.id.im_class)!!

val Activity.im_video_comment: ImageView
    get() = findViewById<ImageView>(R.id.im_video_comment)!!

val Activity.im_video_share: ImageView
    get() = findViewById<ImageView>(R.id.im_video_share)!!

val Activity.im_video_shoucang: ImageView
    get() = findViewById<ImageView>(R.id.im_video_shoucang)!!

val Activity.im_video_zan: ImageView
    get() = findViewById<ImageView>(R.id.im_video_zan)!!

val Activity.layout_video: LinearLayout
    get() = findViewById<LinearLayout>(R.id.layout_video)!!

val Activity.layout_video_data: LinearLayout
    get() = findViewById<LinearLayout>(R.id.layout_video_data)!!

val Activity.ll_content: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_content)!!

val Activity.ll_video_open: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_video_open)!!

val Activity.player_container: FrameLayout
    get() = findViewById<FrameLayout>(R.id.player_container)!!

val Activity.prepare_view: PrepareView
    get() = findViewById<PrepareView>(R.id.prepare_view)!!

/**
 * Packages for activity_live_notice and the xiangwen screens also have a recyclerview, and each
 * reads its own module's id. The import decides which one applies.
 */
val Activity.recyclerview: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerview)!!

val Activity.shoucang_linearlayout: LinearLayout
    get() = findViewById<LinearLayout>(R.id.shoucang_linearlayout)!!

/**
 * top_bar is a LinearLayout here but a plain View in the activity_baidu_location package.
 * Importing both names into one file is ambiguous unless one gets an alias.
 */
val Activity.top_bar: LinearLayout
    get() = findViewById<LinearLayout>(R.id.top_bar)!!

/**
 * ExpandableTextView is the common module's own class, so the cast fails if the layout puts a
 * plain TextView at topic_desc.
 */
val Activity.topic_desc: ExpandableTextView
    get() = findViewById<ExpandableTextView>(R.id.topic_desc)!!

val Activity.tv_classCn: VocTextView
    get() = findViewById<VocTextView>(R.id.tv_classCn)!!

val Activity.tv_time: VocTextView
    get() = findViewById<VocTextView>(R.id.tv_time)!!

val Activity.tv_video_comment: VocTextView
    get() = findViewById<VocTextView>(R.id.tv_video_comment)!!

val Activity.tv_video_zan: VocTextView
    get() = findViewById<VocTextView>(R.id.tv_video_zan)!!
