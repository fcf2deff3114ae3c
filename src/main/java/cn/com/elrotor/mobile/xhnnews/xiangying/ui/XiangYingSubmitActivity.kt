/*
 * The page keeps three pieces of state: the column id fixed in onCreate, the chosen picture copied
 * into the cache directory, and the type request held by typeMode, which is released in onDestroy.
 * The classes arrive as radio buttons that carry each class id in their tag, and submit reads the
 * checked one back from that tag. Sending runs on a plain thread that builds the form, uploads
 * first when a picture exists, and posts the outcome back to the main thread.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingTypeMode
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * XiangYing's submit page (/xiangying/submit; extras title and columnId, as 发布 passes them): the
 * column's classes to choose from (XiangYingTypeMode.fetchTypes), a title, a text and an optional
 * picture from the device; 提交 uploads the picture, then sends the post (both off the main thread)
 * and ends with RESULT_OK.
 */
@Route(path = "/xiangying/submit")
class XiangYingSubmitActivity : BaseSlideBackActivity() {

    private val typeMode = XiangYingTypeMode()
    private var columnId = ""
    private var picture: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xiangying_submit)
        val title = intent.getStringExtra("title")
        // A missing or empty title extra falls back to the page's own string. Any click on the
        // title bar finishes the page.
        initCommonTitleBar(if (TextUtils.isEmpty(title)) getString(R.string.xiangying_submit_page) else title) { finish() }
        // A null extra becomes "", so the check below covers both a missing and an empty column
        // id.
        columnId = intent.getStringExtra("columnId") ?: ""
        // The same default column as the post list
        if (TextUtils.isEmpty(columnId)) {
            columnId = "xhn_2736"
        }
        findViewById<View>(R.id.xiangying_submit_pick)!!.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE)
        }
        findViewById<View>(R.id.xiangying_submit_btn)!!.setOnClickListener { submit() }
        typeMode.fetchTypes(columnId, object : BaseCallbackInterface<XiangYingTypeBean> {
            override fun onSuccess(model: XiangYingTypeBean?) {
                val group = findViewById<RadioGroup>(R.id.xiangying_submit_types)!!
                // A null model or null data adds no buttons. Each button gets a generated id
                // because RadioGroup tracks the checked button by id; the class id is stored in
                // the tag.
                model?.data?.forEach { type ->
                    group.addView(RadioButton(this@XiangYingSubmitActivity).apply {
                        id = View.generateViewId()
                        text = type.title
                        tag = type.id
                    })
                }
            }

            override fun onFailure(model: XiangYingTypeBean?) {
                // The failure toast shows the reply's message when one exists.
                MyToast.show(this@XiangYingSubmitActivity, model?.message)
            }

            override fun onFinish() {
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri? = data?.data
        // A cancelled pick or an unrelated request leaves the current picture unchanged.
        if (requestCode == PICK_PICTURE && resultCode == Activity.RESULT_OK && uri != null) {
            // Every pick writes to the same cache file name, so a new pick overwrites the last
            // one.
            val file = File(cacheDir, "xiangying_picture")
            // use closes both streams, even when the copy throws.
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            picture = file
            val preview = findViewById<ImageView>(R.id.xiangying_submit_pic)!!
            preview.visibility = View.VISIBLE
            CommonTools.loadImage(this, file.absolutePath, preview)
        }
    }

    private fun submit() {
        val group = findViewById<RadioGroup>(R.id.xiangying_submit_types)!!
        // With nothing checked, checkedRadioButtonId is -1, no view is found and type stays null.
        val type = group.findViewById<View>(group.checkedRadioButtonId)?.tag as String?
        val content = findViewById<EditText>(R.id.xiangying_submit_content)!!.text.toString().trim()
        // Both a class and a text are required; the title may be empty.
        if (type == null || TextUtils.isEmpty(content)) {
            MyToast.show(this, getString(R.string.xiangying_submit_missing))
            return
        }
        // The form starts from the shared CGI parameters, and the post's fields are added on top.
        val form = CgiApi.getParams()
        form["cid"] = columnId
        form["classid"] = type
        form["title"] = findViewById<EditText>(R.id.xiangying_submit_title)!!.text.toString().trim()
        form["content"] = content
        // The picture is read once into a local value, so the thread uploads the file chosen when
        // the button was tapped.
        val file = picture
        showCustomDialog(R.string.waiting)
        Thread {
            val result = try {
                // The upload runs first so its returned address can go into the form as pic. A
                // reply without an address sends pic as "".
                if (file != null) {
                    form["pic"] = XiangYingApi.uploadImage(CgiApi.getParams(), file)?.data?.url ?: ""
                }
                XiangYingApi.submitForm(form)
            } catch (e: Exception) {
                null
            }
            // The dialog, toasts and finish all touch the UI, so they run back on the main thread.
            AndroidSchedulers.mainThread().scheduleDirect {
                dismissCustomDialog()
                // Only statecode 1 counts as success. Success sets RESULT_OK for whoever started
                // this page for a result, then closes the page.
                if (result?.statecode == 1) {
                    MyToast.show(this, result.message)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    MyToast.show(this, result?.message ?: getString(R.string.xiangying_submit_failed))
                }
            }
        }.start()
    }

    override fun onDestroy() {
        // Releases the type request before the activity goes.
        typeMode.destroy()
        super.onDestroy()
    }

    companion object {
        private const val PICK_PICTURE = 1
    }
}
