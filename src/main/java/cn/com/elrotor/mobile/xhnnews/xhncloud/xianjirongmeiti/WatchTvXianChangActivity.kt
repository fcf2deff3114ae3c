/*
 * Shows a fixed list of live-scene entries that the caller passes as the serialized "data" extra,
 * an ArrayList of News_ad. Nothing is fetched from the network. onCreate reads that extra and sets
 * the title bar, then builds the list around the same collection. Tapping an entry opens the
 * "/social_sdk_library/web" route with the entry's LinkUrl and ADName.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter.WatchTvXianChangAdapter

import com.alibaba.android.arouter.launcher.ARouter

class WatchTvXianChangActivity:BaseSlideBackActivity(),View.OnClickListener {
    private lateinit var listAdapter: WatchTvXianChangAdapter
    /**
     * The empty default is replaced by loadIntentData, which has to run before initRecyclerView
     * because the adapter takes this reference.
     */
    private var items:ArrayList<News_ad> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xianchang)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById<LinearLayout>(R.id.content_ll))
        loadIntentData()
        initRecyclerView()
    }

    private fun loadIntentData() {
        items =  intent.getSerializableExtra("data") as ArrayList<News_ad>
        // Passes this activity as the listener, so onClick receives the title-bar clicks.
        initCommonTitleBar("现场直播",this)

    }
    private fun initRecyclerView(){
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)!!
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter is given the intent's list directly, so its data and items are the same
        // collection.
        listAdapter = WatchTvXianChangAdapter(R.layout.item_tv_live_list_layout, items)
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val item  = adapter.data[position] as  News_ad
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", item.LinkUrl)
                    .withString("title", item.ADName)
                    .navigation()
            CommonTools.onViewClicked(view)
        }
        mRecyclerView.adapter = listAdapter
    }

    /**
     * Only the left title-bar button is handled, and it closes the screen.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.common_left ->finish()
        }
    }
}
