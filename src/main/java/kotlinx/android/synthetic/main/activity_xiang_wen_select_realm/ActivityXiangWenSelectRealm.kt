package kotlinx.android.synthetic.main.activity_xiang_wen_select_realm

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xiangwen.R

/*
 * The views of activity_xiang_wen_select_realm that its activity names, as the Kotlin Android
 * Extensions plug-in made them: each looks its view up by the same id.
 */
val Activity.mRecyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.mRecyclerView)!!
