/*
 * Lets the user pick a question type for the complaint form. Types load once through TypeModel and
 * are narrowed to the comma-separated type_ids extra when it holds any id. A tap returns the
 * chosen type as an extra with RESULT_OK and closes the screen.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import model.TypeModel

/**
 * The question types to choose one from for the complaint form (only those of type_ids when
 * given); a tap returns it (extra type).
 */
class SelectTypeActivity : BaseSlideBackActivity() {
    /**
     * Starts empty; setNewData fills it when the type list arrives.
     */
    private val adapter = object : BaseQuickAdapter<WenZhengTypePackage.DataListBean, BaseViewHolder>(R.layout.item_select_type, null) {
        override fun convert(helper: BaseViewHolder, item: WenZhengTypePackage.DataListBean) {
            helper.setText(R.id.tv_title, item.title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_type)
        initCommonTitleBar(getString(R.string.zhengwu_select_type)) { finish() }
        val list = findViewById<RecyclerView>(R.id.type_list)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("type", adapter.getItem(position)))
            finish()
        }
        // "2,,7" gives [2, 7]; an absent or empty extra gives an empty list, which turns filtering
        // off.
        val typeIds = (intent.getStringExtra("type_ids") ?: "").split(",").filter { it.isNotEmpty() }
        TypeModel(this).getTypeList(getString(R.string.appid), object : BaseCallbackInterface<WenZhengTypePackage> {
            override fun onSuccess(t: WenZhengTypePackage) {
                // With type_ids 2,7 and types 1, 2 and 3, only type 2 is shown.
                adapter.setNewData(t.data.data.filter { typeIds.isEmpty() || it.id in typeIds }.toMutableList())
            }

            override fun onFailure(t: WenZhengTypePackage) {
                // On failure the server's message is shown as a toast and the list stays empty.
                MyToast.show(this@SelectTypeActivity, t.message)
            }

            override fun onFinish() {
            }
        })
    }
}
