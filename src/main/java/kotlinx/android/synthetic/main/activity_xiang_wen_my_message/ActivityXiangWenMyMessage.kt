package kotlinx.android.synthetic.main.activity_xiang_wen_my_message

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import cn.com.elrotor.mobile.xiangwen.R

/*
 * The views of activity_xiang_wen_my_message that its activity names, as the Kotlin Android Extensions plug-in made them:
 * each looks its view up by the same id.
 */
val Activity.smartRefreshLayout: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!

val Activity.recyclerview: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerview)!!

val Activity.btnBack: View
    get() = findViewById<View>(R.id.btnBack)!!

