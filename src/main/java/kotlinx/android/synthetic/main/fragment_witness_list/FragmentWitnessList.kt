package kotlinx.android.synthetic.main.fragment_witness_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xhnmedia.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/*
 * The views of fragment_witness_list that its fragments name, as the Kotlin Android Extensions
 * plug-in made them: each looks its view up by the same id.
 */
val Fragment.mSmartRefreshLayout: SmartRefreshLayout
    get() = requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!

val Fragment.mRecyclerView: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!
