/*
 * The page collects a title, an optional description and a video chosen through the system content
 * picker. submit checks sign-in first, then a non-empty trimmed title and a picked video, and only
 * then sends the three fields; the waiting dialog goes up before the request and comes down on
 * either outcome. Results are handled on the main thread, where a success code posts a
 * WitnessDeleteEvent on the RxBus and closes the page.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.submit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.WitnessDeleteEvent
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The 目击者 submit page (/video/witness/submit): a title, a description and a video picked from
 * the device; 提交 (signed in) sends them (WitnessApi.addVideo), and the video waits for review
 * among my works. The video goes as its address on the device: the short-video cloud upload it
 * would first go to is not available here.
 */
@Route(path = "/video/witness/submit")
class WitnessSubmitActivity : BaseSlideBackActivity() {

    /**
     * Content URI of the picked video; null until a pick succeeds, and a later pick replaces it.
     */
    private var video: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_witness_submit)
        initCommonTitleBar("我要爆料") { finish() }
        findViewById<TextView>(R.id.btn_pick_video)!!.setOnClickListener {
            // Any video type; the result returns to onActivityResult under PICK_VIDEO.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_VIDEO)
        }
        findViewById<TextView>(R.id.btn_submit)!!.setOnClickListener { submit() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result with no URI leaves the earlier choice in place.
        if (requestCode == PICK_VIDEO && resultCode == Activity.RESULT_OK && data?.data != null) {
            video = data.data
            // Only the URI's last path segment is shown as the chosen video's label.
            findViewById<TextView>(R.id.tv_video)!!.text = data.data!!.lastPathSegment
        }
    }

    private fun submit() {
        // Sign-in is checked before the fields, so a signed-out user goes to login without a field
        // warning.
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show(this, "您还未登录,请先登录")
            ARouter.getInstance().build("/user/login").navigation()
            return
        }
        // Trimmed, so a title of only spaces counts as empty.
        val title = findViewById<EditText>(R.id.et_title)!!.text.toString().trim()
        if (TextUtils.isEmpty(title) || video == null) {
            MyToast.show(this, "请填写标题并选择视频")
            return
        }
        val params = HashMap<String, String>()
        params["title"] = title
        params["content"] = findViewById<EditText>(R.id.et_content)!!.text.toString().trim()
        params["video"] = video.toString()
        // The dialog stays up until onNext or onError dismisses it.
        showCustomDialog(R.string.waiting)
        WitnessApi.addVideo(params, object : Observer<BaseBean> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: BaseBean) {
                // Dialog and toast work is posted to the main thread because it touches views.
                AndroidSchedulers.mainThread().scheduleDirect {
                    dismissCustomDialog()
                    MyToast.show(this@WitnessSubmitActivity, t.message)
                    // Only statecode 1 counts as success; any other code shows the server's
                    // message and keeps the page open for another try.
                    if (t.statecode == 1) {
                        // My works lists show it (pending) when they load again.
                        RxBus.getInstance().post(WitnessDeleteEvent())
                        finish()
                    }
                }
            }

            override fun onError(e: Throwable) {
                AndroidSchedulers.mainThread().scheduleDirect {
                    dismissCustomDialog()
                    // A failed request shows a fixed message and keeps what was typed and picked.
                    MyToast.show(this@WitnessSubmitActivity, "提交失败，请稍后重试")
                }
            }

            override fun onComplete() {}
        })
    }

    companion object {
        /**
         * Request code matched in onActivityResult.
         */
        private const val PICK_VIDEO = 1
    }
}
