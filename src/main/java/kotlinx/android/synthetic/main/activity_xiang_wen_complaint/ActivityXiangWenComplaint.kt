/*
 * Gives any Activity typed getters for the views of activity_xiang_wen_complaint, with ids from
 * the xiangwen module's R. Every read calls findViewById anew and casts to the declared type, and
 * the !! throws when the id isn't in the window.
 */
package kotlinx.android.synthetic.main.activity_xiang_wen_complaint

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xiangwen.R

/*
 * The views of activity_xiang_wen_complaint that its activity names, as the Kotlin Android
 * Extensions plug-in made them: each looks its view up by the same id.
 */
val Activity.btnSelectLocation: View
    get() = findViewById<View>(R.id.btnSelectLocation)!!

/**
 * btnSelectLocation and btnSelectRealm are typed only as View. Callers can set click listeners on
 * them but get no widget-specific methods without a cast of their own.
 */
val Activity.btnSelectRealm: View
    get() = findViewById<View>(R.id.btnSelectRealm)!!

val Activity.btnSubmit: Button
    get() = findViewById<Button>(R.id.btnSubmit)!!

val Activity.cbAgreement: CheckBox
    get() = findViewById<CheckBox>(R.id.cbAgreement)!!

val Activity.pictureRecyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.pictureRecyclerView)!!

val Activity.videoRecyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.videoRecyclerView)!!

/**
 * CompoundButton covers any checkable widget the layout puts at sbContact, so isChecked works
 * whatever subclass it is.
 */
val Activity.sbContact: CompoundButton
    get() = findViewById<CompoundButton>(R.id.sbContact)!!

val Activity.tvContent: EditText
    get() = findViewById<EditText>(R.id.tvContent)!!

val Activity.tvLocation: TextView
    get() = findViewById<TextView>(R.id.tvLocation)!!

val Activity.tvName: EditText
    get() = findViewById<EditText>(R.id.tvName)!!

val Activity.tvPhoneNumber: EditText
    get() = findViewById<EditText>(R.id.tvPhoneNumber)!!

val Activity.tvRealm: TextView
    get() = findViewById<TextView>(R.id.tvRealm)!!

val Activity.tvTitle: EditText
    get() = findViewById<EditText>(R.id.tvTitle)!!

val Activity.tvUnit: EditText
    get() = findViewById<EditText>(R.id.tvUnit)!!
