package kotlinx.android.synthetic.main.activity_xiangying_show

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xhnnews.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/*
 * The views of activity_xiangying_show that its activity names, as the Kotlin Android Extensions
 * plug-in made them: each looks its view up by the same id.
 */
val Activity.xiangying_recyclerview: RecyclerView
    get() = findViewById<RecyclerView>(R.id.xiangying_recyclerview)!!

val Activity.xiangying_smartLayout: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout)!!
