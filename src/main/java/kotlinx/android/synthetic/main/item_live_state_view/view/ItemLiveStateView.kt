package kotlinx.android.synthetic.main.item_live_state_view.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.common.R
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of layout item_live_state_view by their ids, as the old Kotlin Android Extensions
 * plug-in generated them for a view holding that layout.
 */
val View.root_ll: LinearLayout
    get() = findViewById<LinearLayout>(R.id.root_ll)!!

val View.lottieState: LottieAnimationView
    get() = findViewById<LottieAnimationView>(R.id.lottieState)!!

val View.viewGreen: View
    get() = findViewById<View>(R.id.viewGreen)!!

val View.tvState: TextView
    get() = findViewById<TextView>(R.id.tvState)!!
