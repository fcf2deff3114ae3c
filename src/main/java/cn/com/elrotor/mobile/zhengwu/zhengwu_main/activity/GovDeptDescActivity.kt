/*
 * Fills a department's introduction screen from three intent extras: the name as title, the
 * picture as cover and the text as body.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.zhengwu.R

/**
 * A department's introduction (extras gov_name, gov_pic, gov_intro).
 */
class GovDeptDescActivity : BaseSlideBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gov_dept_desc)
        initCommonTitleBar(intent.getStringExtra("gov_name") ?: "") { finish() }
        // Each !! view lookup throws if the layout lacks that view; a missing gov_name gives an
        // empty title.
        CommonTools.loadImage(this, intent.getStringExtra("gov_pic"), findViewById<ImageView>(R.id.iv_cover)!!)
        findViewById<TextView>(R.id.tv_title)!!.text = intent.getStringExtra("gov_intro")
    }
}
