package kotlinx.android.synthetic.main.activity_live_notice

import android.app.Activity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xhnmedia.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/*
 * The views of activity_live_notice that its activity names, as the Kotlin Android Extensions
 * plug-in made them: each looks its view up by the same id.
 */
val Activity.smartLayout: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.smartLayout)!!

val Activity.recyclerview: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerview)!!

val Activity.root_ll: LinearLayout
    get() = findViewById<LinearLayout>(R.id.root_ll)!!
