package kotlinx.android.synthetic.main.activity_zhuanti

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xhnnews.R
import com.angcyo.tablayout.DslTabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/*
 * The views of activity_zhuanti that its activity names, as the Kotlin Android Extensions
 * plug-in made them: each looks its view up by the same id.
 */
val Activity.mSmartRefreshLayout: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!

val Activity.mDslTabLayout: DslTabLayout
    get() = findViewById<DslTabLayout>(R.id.mDslTabLayout)!!

val Activity.mRecyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.mRecyclerView)!!

val Activity.btnBack: View
    get() = findViewById<View>(R.id.btnBack)!!

val Activity.btnShare: View
    get() = findViewById<View>(R.id.btnShare)!!

val Activity.btnBackTop: View
    get() = findViewById<View>(R.id.btnBackTop)!!
