package kotlinx.android.synthetic.main.activity_comment_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import cn.com.elrotor.mobile.common.R

/*
 * The views of activity_comment_detail (with its title bar) that its activity names, as the
 * Kotlin Android Extensions plug-in made them: each looks its view up by the same id.
 */
val Activity.common_right: ImageView
    get() = findViewById<ImageView>(R.id.common_right)!!

val Activity.common_right_text: TextView
    get() = findViewById<TextView>(R.id.common_right_text)!!
