package kotlinx.android.synthetic.main.activity_baidu_location

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.baidumap.R
import com.baidu.mapapi.map.MapView

/*
 * The views of activity_baidu_location that its activity names, as the Kotlin Android
 * Extensions plug-in made them: each looks its view up by the same id.
 */
val Activity.top_bar: View
    get() = findViewById<View>(R.id.top_bar)!!

val Activity.common_left: View
    get() = findViewById<View>(R.id.common_left)!!

val Activity.common_right: View
    get() = findViewById<View>(R.id.common_right)!!

val Activity.my_location_fl: View
    get() = findViewById<View>(R.id.my_location_fl)!!

val Activity.bmapView: MapView
    get() = findViewById<MapView>(R.id.bmapView)!!

val Activity.baiduMapRl: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.baiduMapRl)!!

val Activity.locationRecyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.locationRecyclerView)!!
