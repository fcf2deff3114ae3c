/*
 * Gives any Activity typed getters for views of activity_bao_liao, with ids from the zhengwu
 * module's R. The getters keep no state: every read calls findViewById again and casts to the
 * declared type, and the !! throws if the id isn't in the current window, for example before
 * setContentView.
 */
package kotlinx.android.synthetic.main.activity_bao_liao

import android.app.Activity
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ViewFlipper
import cn.com.elrotor.mobile.zhengwu.R

/*
 * The views of activity_bao_liao that its activity names, as the Kotlin Android Extensions plug-in
 * made them: each looks its view up by the same id.
 */
val Activity.ll_dept_select: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_dept_select)!!

/**
 * Each read of mGridView repeats the tree search, so code that uses the view often can keep it in
 * a local.
 */
val Activity.mGridView: GridView
    get() = findViewById<GridView>(R.id.mGridView)!!

val Activity.edit_name: EditText
    get() = findViewById<EditText>(R.id.edit_name)!!

val Activity.edit_tell: EditText
    get() = findViewById<EditText>(R.id.edit_tell)!!

val Activity.sb_default: CompoundButton
    get() = findViewById<CompoundButton>(R.id.sb_default)!!

val Activity.btn_submit: Button
    get() = findViewById<Button>(R.id.btn_submit)!!

val Activity.radioGroup_anonymous: RadioGroup
    get() = findViewById<RadioGroup>(R.id.radioGroup_anonymous)!!

val Activity.location_name: TextView
    get() = findViewById<TextView>(R.id.location_name)!!

val Activity.location_vf: ViewFlipper
    get() = findViewById<ViewFlipper>(R.id.location_vf)!!

val Activity.tv_area: TextView
    get() = findViewById<TextView>(R.id.tv_area)!!
