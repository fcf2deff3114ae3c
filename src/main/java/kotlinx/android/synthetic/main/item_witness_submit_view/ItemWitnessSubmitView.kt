package kotlinx.android.synthetic.main.item_witness_submit_view

import android.view.View
import cn.com.elrotor.mobile.xhnmedia.R

/*
 * The views of item_witness_submit_view that its custom view names, as the Kotlin Android
 * Extensions plug-in made them: each looks its view up by the same id under the view.
 */
val View.witness_submit_show: View
    get() = findViewById<View>(R.id.witness_submit_show)!!

val View.witness_submit_hide: View
    get() = findViewById<View>(R.id.witness_submit_hide)!!
