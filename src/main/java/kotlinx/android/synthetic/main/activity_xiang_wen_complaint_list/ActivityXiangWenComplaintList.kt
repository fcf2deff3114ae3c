/*
 * Gives any Activity typed getters for the views of activity_xiang_wen_complaint_list, with ids
 * from the xiangwen module's R. Each read looks the id up again with findViewById and casts it,
 * and the !! throws if the id is missing.
 */
package kotlinx.android.synthetic.main.activity_xiang_wen_complaint_list

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xiangwen.common.selectview.city.ComplainCitySelectView
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.ComplaintRealmSelectView
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView
import cn.com.elrotor.mobile.xiangwen.common.sortview.ComplaintComplaintSortView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import cn.com.elrotor.mobile.xiangwen.R

/*
 * The views of activity_xiang_wen_complaint_list that its activity names, as the Kotlin Android Extensions plug-in made them:
 * each looks its view up by the same id.
 */
val Activity.recyclerview: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerview)!!

val Activity.smartRefreshLayout: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!

val Activity.rootView: View
    get() = findViewById<View>(R.id.rootView)!!

/**
 * btnRealm, btnSort, btnRegion and btnCity are typed as the xiangwen select and sort views, so a
 * cast fails if the layout puts another class at any of those ids.
 */
val Activity.btnRealm: ComplaintRealmSelectView
    get() = findViewById<ComplaintRealmSelectView>(R.id.btnRealm)!!

val Activity.btnSort: ComplaintComplaintSortView
    get() = findViewById<ComplaintComplaintSortView>(R.id.btnSort)!!

val Activity.btnRegion: ComplaintRegionSelectView
    get() = findViewById<ComplaintRegionSelectView>(R.id.btnRegion)!!

val Activity.btnCity: ComplainCitySelectView
    get() = findViewById<ComplainCitySelectView>(R.id.btnCity)!!

/**
 * tvTitle is a TextView here but an EditText in the activity_xiang_wen_complaint package. Both
 * read R.id.tvTitle from the same module.
 */
val Activity.tvTitle: TextView
    get() = findViewById<TextView>(R.id.tvTitle)!!

val Activity.menu_ll: View
    get() = findViewById<View>(R.id.menu_ll)!!

