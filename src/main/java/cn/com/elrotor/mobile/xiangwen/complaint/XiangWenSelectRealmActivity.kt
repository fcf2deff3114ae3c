/*
 * Screen that lists entries and returns the tapped one to its caller: the item is cast to
 * RealmTypePackage.DataListBean, put in a result Intent, and the activity finishes with RESULT_OK.
 * The title bar's back button finishes without setting a result, so the caller then gets
 * RESULT_CANCELED.
 */
package cn.com.elrotor.mobile.xiangwen.complaint

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.bean.RealmTypePackage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.synthetic.main.activity_xiang_wen_select_realm.*

class XiangWenSelectRealmActivity: BaseSlideBackActivity(), View.OnClickListener {

	// Built on first access, which happens in initRecyclerView.
	private val realmAdapter: RealmRvAdapter by lazy {
		RealmRvAdapter(R.layout.item_realm_type_layout, arrayListOf())
	}

	private fun initRecyclerView() {
		mRecyclerView.setHasFixedSize(true)
		mRecyclerView.layoutManager = LinearLayoutManager(mContext)
		mRecyclerView.adapter = realmAdapter
		realmAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
			override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
				// Throws ClassCastException if the adapter holds any other type at that position.
				var bean: RealmTypePackage.DataListBean = adapter.data[position] as
						RealmTypePackage.DataListBean
				var intent: Intent = Intent()
				// The whole bean goes under this key, not only its id.
				intent.putExtra("realmId", bean)
				setResult(Activity.RESULT_OK, intent)
				finish()
			}
		})
	}

	override fun onClick(v: View?) {
		when(v?.id){
			R.id.common_left->{
				finish()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The layout must be set before the status bar call and before initRecyclerView reaches
		// mRecyclerView.
		setContentView(R.layout.activity_xiang_wen_select_realm)
		ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false,
			findViewById<View>(R.id.rootView))
		initCommonTitleBar("选择领域", 0, 0, 0, 4, this)
		initRecyclerView()

	}
}
