package kotlinx.android.synthetic.main.fragment_ben_media

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.xhnmedia.R
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of layout fragment_ben_media by their ids, as the old Kotlin Android Extensions plug-in
 * generated them for a fragment showing that layout.
 */
val Fragment.root_view: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.root_view)!!

val Fragment.personal_tougao_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.personal_tougao_tv)!!

val Fragment.lottie_publish: LottieAnimationView
    get() = requireView().findViewById<LottieAnimationView>(R.id.lottie_publish)!!

val Fragment.fab: ImageView
    get() = requireView().findViewById<ImageView>(R.id.fab)!!

val Fragment.layout_call_phone: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.layout_call_phone)!!
