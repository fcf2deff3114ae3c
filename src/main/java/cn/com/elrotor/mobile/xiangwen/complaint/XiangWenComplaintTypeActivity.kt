/*
 * Offers complaint categories and opens `XiangWenComplaintActivity` with a category code in `cid`.
 * It also passes along the `complaint_type` that this screen received. Opening needs a logged-in
 * user; otherwise the screen shows a toast and navigates to the `/user/login` route instead. The
 * activity is its own click listener, and the back control `common_left` closes it.
 */
package cn.com.elrotor.mobile.xiangwen.complaint

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xiangwen.R

import com.alibaba.android.arouter.launcher.ARouter

import org.jetbrains.anko.startActivity

class XiangWenComplaintTypeActivity : BaseSlideBackActivity(), View.OnClickListener {

    /**
     * This is set in `onCreate` and forwarded unchanged to every complaint screen opened from
     * here.
     */
    var complaintType = ""

    private fun initTitleBar() {
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(
                this,
                true,
                false,
                findViewById<LinearLayout>(R.id.rootView)
        )
        initCommonTitleBar("投诉类型", 0, 0, 0, 4, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xw_complaint_type)
        initTitleBar()
        // The value falls back to "xhn" when the intent, its extras or the key is missing.
        complaintType = intent?.extras?.getString("complaint_type") ?: "xhn"
    }

    override fun onClick(v: View?) {
        // The codes do not follow button order: `btnZiXun` sends "2", `btnJuBao` "1", `btnWeiQuan`
        // "4" and `btnJianYan` "3".
        when (v?.id) {
            R.id.btnZiXun -> {
                openComplaintActivity("2", complaintType)
            }
            R.id.btnJuBao -> {
                openComplaintActivity("1", complaintType)
            }
            R.id.btnWeiQuan -> {
                openComplaintActivity("4", complaintType)
            }
            R.id.btnJianYan -> {
                openComplaintActivity("3", complaintType)
            }
            R.id.common_left -> {
                finish()
            }
        }
    }

    private fun openComplaintActivity(type: String, complaintFrom: String) {
        // Login is checked on each tap, so logging in elsewhere takes effect on the next tap.
        if (SharedPreferencesTools.isLogin()) {
            startActivity<XiangWenComplaintActivity>(
                    "cid" to type,
                    "complaint_type" to complaintFrom
            )
            // The event is recorded only for a logged-in user, after the start request has been
            // made.
            Monitor.getInstance().onEvent("xiangwen_conplaint")
        } else {
            MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录")
            ARouter.getInstance().build("/user/login").navigation() //登陆页
        }
    }
}
