package kotlinx.android.synthetic.main.fragment_video_live

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xhnmedia.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/*
 * The views of fragment_video_live that its fragment names, as the Kotlin Android Extensions
 * plug-in made them: each looks its view up by the same id.
 */
val Fragment.smartLayout: SmartRefreshLayout
    get() = requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout)!!

val Fragment.recyclerview: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
