package kotlinx.android.synthetic.main.fragment_witness_detail_v2

import android.view.View
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.base.widget.VerticalViewPager
import cn.com.elrotor.mobile.xhnmedia.R

/*
 * The views of fragment_witness_detail_v2 that its fragment names, as the Kotlin Android
 * Extensions plug-in made them: each looks its view up by the same id in the fragment's view.
 */
val Fragment.mViewPager: VerticalViewPager
    get() = view!!.findViewById<VerticalViewPager>(R.id.mViewPager)!!

val Fragment.btnMenu: View
    get() = view!!.findViewById<View>(R.id.btnMenu)!!
