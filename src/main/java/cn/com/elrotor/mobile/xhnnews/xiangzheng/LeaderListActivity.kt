/*
 * Shows a horizontal strip of county names above a list of the leaders of the chosen county.
 * onCreate puts a first entry named from a string resource, appends the counties fetched through
 * XiangZhengMode, and asks for the leaders of id 0 at once, without waiting for the counties. A
 * tap on a county calls loadLeaders, which records the id in govId, recolours the strip and
 * fetches. The answer fills leaders only if its id is still govId. A tap on a row opens
 * LeaderDetailActivity with that leader.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.db.tables.XZ_leader
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudGovBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The leaders (openGovermentLeader, /leader/commonactivity with title and type): a strip of the
 * counties (全部 first) and the leaders of the chosen one; a tap opens the leader's detail.
 */
@Route(path = "/leader/commonactivity")
class LeaderListActivity : BaseSlideBackActivity() {
    private val mode = XiangZhengMode()
    private val leaders = ArrayList<XZ_leader>()
    private lateinit var govStrip: LinearLayout
    /**
     * Id of the county whose leaders should show; markGov and the answer check in loadLeaders both
     * compare against it.
     */
    private var govId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_list)
        // The title comes from the extra "title" and is blank when that extra is absent; only the
        // left button of the title bar reacts, and it closes the screen.
        initCommonTitleBar(intent.getStringExtra("title") ?: "", View.OnClickListener { if (it.id == R.id.common_left) finish() })
        govStrip = findViewById(R.id.ll_leader_govs)!!
        val list = findViewById<RecyclerView>(R.id.rv_leaders)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LeaderAdapter()
        val all = XhnCloudGovBean(null)
        // The first entry is a fresh govBean whose name is replaced by the string resource; its id
        // is whatever value the bean starts with.
        addGov(all.govBean().apply { gov_name = getString(R.string.xiangzheng_leader_all_govs) })
        mode.fetchCloudGov(object : BaseCallbackInterface<XhnCloudGovBean> {
            override fun onSuccess(model: XhnCloudGovBean) = model.data.forEach { addGov(it) }
            override fun onFailure(model: XhnCloudGovBean) = MyToast.show(model.message)
            override fun onFinish() {}
        })
        // This runs before the counties arrive, so the strip may still be growing when the first
        // answer comes back.
        loadLeaders(0)
    }

    private fun addGov(gov: XhnCloudGovBean.govBean) {
        val item = TextView(this)
        item.text = gov.gov_name
        item.gravity = Gravity.CENTER
        item.setPadding(30, 0, 30, 0)
        // The id is kept as the tag so markGov can find the chosen entry among the strip's
        // children.
        item.tag = gov.gov_id
        item.setOnClickListener { loadLeaders(gov.gov_id) }
        govStrip.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Recolouring after each addition gives an entry that arrives after a choice the right
        // colour too.
        markGov()
    }

    /** The chosen county's name shows in the app's red. */
    private fun markGov() {
        for (i in 0 until govStrip.childCount) {
            val item = govStrip.getChildAt(i) as TextView
            // The tag and govId are compared by value: an entry is red when its id equals govId
            // and dark grey otherwise.
            item.setTextColor(if (item.tag == govId) Color.parseColor("#D81E06") else Color.parseColor("#333333"))
        }
    }

    private fun loadLeaders(gov: Int) {
        govId = gov
        markGov()
        mode.fetchCloudLeadData(gov, object : BaseCallbackInterface<XhnCloudXiangZhengLeadBean> {
            override fun onSuccess(model: XhnCloudXiangZhengLeadBean) {
                // Answers for a county that is no longer chosen are dropped. For example, choose 5
                // and then 7 before 5 answers: govId is 7, so the answer for gov 5 is ignored.
                if (gov == govId) show(model)
            }
            override fun onFailure(model: XhnCloudXiangZhengLeadBean) {
                MyToast.show(model.message)
                // A failure shows its message and, for the current county, still shows whatever
                // leaderData the model holds.
                if (gov == govId) show(model)
            }

            override fun onFinish() {}
        })
    }

    private fun show(model: XhnCloudXiangZhengLeadBean) {
        leaders.clear()
        leaders.addAll(model.leaderData)
        findViewById<RecyclerView>(R.id.rv_leaders)!!.adapter!!.notifyDataSetChanged()
    }

    private inner class LeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    private inner class LeaderAdapter : RecyclerView.Adapter<LeaderHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_leader_list, parent, false))

        override fun getItemCount() = leaders.size

        override fun onBindViewHolder(holder: LeaderHolder, position: Int) {
            val leader = leaders[position]
            holder.itemView.findViewById<TextView>(R.id.tv_name)!!.text = leader.keyWords
            holder.itemView.findViewById<TextView>(R.id.tv_desc)!!.text = leader.absContent
            // Glide is tied to the activity and shows the default head until the picture loads.
            Glide.with(this@LeaderListActivity).load(leader.picUrl)
                .apply(RequestOptions().placeholder(R.mipmap.icon_defult_xz_leader_head))
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_leader)!!)
            holder.itemView.setOnClickListener {
                // The leader is passed as a JSON string under the key "map".
                startActivity(Intent(this@LeaderListActivity, LeaderDetailActivity::class.java)
                    .putExtra("map", GsonUtils.toJson(leader)))
            }
        }
    }
}
