/*
 * Runs a form screen that collects a title, content, contact details, a realm, a three-level
 * region, an optional list of pictures and an optional video, then sends them as one complaint.
 * The realm and region pickers write ids into fields, the pickers' results fill two grid adapters,
 * and `validateAndSubmit` checks the fields in a fixed order. With no media it calls
 * `submitComplaint` at once; otherwise `MultiFileUpload` runs first and its success callback
 * stores the URLs and then submits. `onCreate` must run `initViews`, which builds `progressView`,
 * before any submit can happen.
 */
package cn.com.elrotor.mobile.xiangwen.complaint

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.RealmPickerDialogFragment
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.RegionDataUtil
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.RegionPickerDialogFragment
import cn.com.elrotor.mobile.xiangwen.complaint.adapter.ComplaintsFileRvAdapter
import cn.com.elrotor.mobile.xiangwen.qiniuupload.MultiFileUpload

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.ess.filepicker.FilePicker
import com.ess.filepicker.model.EssFile

import kotlinx.android.synthetic.main.activity_xiang_wen_complaint.*

class XiangWenComplaintActivity : BaseSlideBackActivity(), View.OnClickListener {
    // Mirrors the `sbContact` switch as "1" or "0" and is sent unchanged; it stays "1" until the
    // switch changes.
    private var contactFlag = "1"
    // Replaced in `onCreate` by the "cid" extra, falling back to "1"; it selects the title and is
    // passed to both the realm picker and the submit call.
    private var cid = "1"
    // Empty until the region picker returns all three levels; `validateAndSubmit` rejects an empty
    // value.
    private var regionId = ""
    private var realmId = ""
    // Holds the JSON list of uploaded picture paths and is set only after a successful upload that
    // returned at least one picture.
    private var pictureUrls = ""
    private var videoUrls = ""
    // Built in `initViews` and shared by the upload phase and the submit phase, so one popup stays
    // on screen across both.
    private lateinit var progressView: LoadingPopupView
    // Read from the "complaint_type" extra, falling back to "xhn", and passed through to the
    // submit call.
    private var complaintType = ""

    // Called before either picker dialog opens, so the soft keyboard from the text fields is
    // dismissed first.
    private fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(window.decorView.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
    }

    private val addComplaintModel = XiangWenAddComplaintModel()

    // Both grids use four columns and the same tap rules: tapping a null entry opens the picker,
    // and the delete icon removes that entry.
    private fun initRecyclerViews() {
        videoRecyclerView.layoutManager = GridLayoutManager(this, 4)
        videoRecyclerView.adapter = videoAdapter
        videoAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_cover -> {
                    // Only a null entry opens the picker; taps on the cover of a real file are
                    // ignored.
                    if (adapter.data[position] == null) {
                        // The check counts the tapped null entry as one slot: with
                        // `MAX_VIDEO_COUNT` 1, a size of 1 (only the null entry) opens the picker,
                        // while a size of 2 shows the limit toast.
                        if (adapter.data.size < MAX_VIDEO_COUNT + 1) {
                            selectFile(true)
                        } else {
                            Toast.makeText(this, "您最多只能选择${MAX_VIDEO_COUNT}个视频", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                R.id.iv_del -> {
                    adapter.remove(position)
                }
            }
        }
        pictureRecyclerView.layoutManager = GridLayoutManager(this, 4)
        pictureRecyclerView.adapter = pictureAdapter
        pictureAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_cover -> {
                    if (adapter.data[position] == null) {
                        // With 8 pictures plus the null entry, the size is 9, which is not below
                        // 9, so the toast is shown instead of the picker.
                        if (adapter.data.size < MAX_PICTURE_COUNT + 1) {
                            selectFile(false)
                        } else {
                            Toast.makeText(this, "您最多只能选择${MAX_PICTURE_COUNT}张照片", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                R.id.iv_del -> {
                    adapter.remove(position)
                }
            }
        }
    }

    // Region data is loaded here, before any region picker can be opened. The name and phone
    // fields are prefilled from stored user info and stay editable.
    private fun initViews() {
        RegionDataUtil.loadCities()
        btnSelectLocation.setOnClickListener(this)
        btnSelectRealm.setOnClickListener(this)
        sbContact.setOnCheckedChangeListener { _, isChecked ->
            contactFlag = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }
        // The submit button is enabled, and gets the active background, only while the agreement
        // box is checked.
        cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                btnSubmit.isEnabled = true
                btnSubmit.setBackgroundResource(R.drawable.xiangwen_complaint_button_selector_bg)
            } else {
                btnSubmit.isEnabled = false
                btnSubmit.setBackgroundResource(R.drawable.xiangwen_complaint_button_bg_false)
            }
        }
        tvName.setText(SharedPreferencesTools.getUserInfo("nickname"))
        tvPhoneNumber.setText(SharedPreferencesTools.getUserInfo("mobile"))

        // A touch outside does not close the loading popup. Pressing back asks `multiFileUpload`
        // to cancel, and its completion is moved to the UI thread before the popup is dismissed
        // and the toast is shown.
        progressView = XPopup.Builder(mContext)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    Log.e("MultiFileUpload","viewOnBack")
                    multiFileUpload.cancelUpload {
                        cancelUploadOnMainThread(this@XiangWenComplaintActivity)
                    }
                    // Returning true consumes the back press, so the popup closes only through the
                    // cancel callback.
                    return true
                }

                private fun cancelUploadOnMainThread(activity: XiangWenComplaintActivity) {
                    activity.runOnUiThread {
                        showUploadCancelled(activity)
                    }
                }

                private fun showUploadCancelled(activity: XiangWenComplaintActivity) {
                    activity.progressView.dismiss()
                    Toast.makeText(activity, "取消上传",Toast.LENGTH_SHORT).show()
                }


            }).asLoading()
    }

    private lateinit var multiFileUpload: MultiFileUpload
    // Storage permission is checked first. If it is granted, a picker restricted to videos or to
    // images opens with the matching request code; if it is denied, nothing happens.
    private fun selectFile(isVideo: Boolean) {
        //权限检测
        DexterExt.checkPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            object : DexterExt.CheckPermissionCallback() {
                override fun onGranted() {
                    if (isVideo) {
                        FilePicker.from(this@XiangWenComplaintActivity).chooseMedia().setMaxCount(1).onlyShowVideos().enabledCapture(false).setTheme(R.style.FilePicker_Elec)
                            .requestCode(REQUEST_VIDEO)
                            .start()
                    } else {
                        // The max count is the remaining room: with 3 pictures plus the null entry
                        // (size 4), the picker allows 8 - 3 = 5 more.
                        FilePicker.from(this@XiangWenComplaintActivity).chooseMedia().setMaxCount(MAX_PICTURE_COUNT - (pictureAdapter.data.size - 1))
                            .onlyShowImages().enabledCapture(false).setTheme(R.style.FilePicker_Elec).requestCode(REQUEST_PICTURE).start()
                    }
                }

                override fun onDenied() {
                }

            })
    }

    // Reads the picker's "extra_result_selection" list and appends each item, cast to `EssFile`,
    // to the adapter that matches the request code. Cancelled results and empty or missing lists
    // leave the adapters unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val selectMedias: List<Parcelable>? = data?.getParcelableArrayListExtra("extra_result_selection")
        when (requestCode) {
            REQUEST_PICTURE-> {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    selectMedias?.let {
                        if (it.isNotEmpty()) {
                            pictureAdapter.addData(it.map { file -> file as EssFile })
                        }
                    }
                }
            }
            REQUEST_VIDEO-> {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    selectMedias?.let {
                        if (it.isNotEmpty()) {
                            videoAdapter.addData(it.map { file -> file as EssFile })
                        }
                    }
                }
            }
        }
    }


    // Every click, whatever its id, ends with `preventDoubleClick` on the clicked view for 2000
    // ms.
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.common_left -> {
                finish()
            }
            R.id.btnSubmit -> {
                validateAndSubmit()
            }
            R.id.btnSelectRealm -> {
                hideKeyboard()
                RealmPickerDialogFragment.newInstance(cid, false)
                    .setOptionsSelectedListener { options1, item1, option2, item2, option3, item3 ->
                        if (item1 != null) {
                            tvRealm.text = item1.name
                            realmId = item1.id
                        }
                    }.showDialog((mContext as AppCompatActivity).supportFragmentManager)
            }
            R.id.btnSelectLocation -> {
                hideKeyboard()
                RegionPickerDialogFragment.newInstance(false)
                    .setOptionsSelectedListener { options1, item1, option2, item2, option3, item3 ->
                        if (item1 != null && item2 != null && item3 != null) {
                            tvLocation.text = item1.name + item2.name + item3.name
                            regionId = item3.id
                        }
                    }.showDialog((mContext as AppCompatActivity).supportFragmentManager)
            }
            R.id.tvAgreement -> {
                // Opens the agreement page by loading a URL built from the API base URL in the web
                // route.
                ARouter.getInstance().build("/social_sdk_library/web").withString(
                    "url", TsApi().baseUrl + "touch/view/agreement.html"
                ).navigation()
            }
        }
        CommonTools.preventDoubleClick(v, 2000)
    }

    // The checks run in order and stop at the first failure with a toast: title present and at
    // least 5 characters, then content, name, phone, realm, region and unit. Media, if any, are
    // uploaded before submitting.
    private fun validateAndSubmit() {
        if (TextUtils.isEmpty(tvTitle.text)) {//标题不为空
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        if (tvTitle.text.length < 5) {//标题不能少于五个字
            Toast.makeText(this, "标题不能少于5个字", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(tvContent.text)) {//内容不为空
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(tvName.text)) {//姓名不为空
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(tvPhoneNumber.text)) {//电话不为空
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(realmId)) {//领域不为空
            Toast.makeText(this, "请选择领域", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(regionId)) {//地区不为空
            Toast.makeText(this, "请选择事发地区", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(tvUnit.text)) {//涉及单位不为空
            Toast.makeText(this, "涉及单位不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        // With no pictures and no video, the upload step is skipped and `pictureUrls` and
        // `videoUrls` keep their current values.
        if (pictureAdapter.getFiles().isEmpty() && videoAdapter.getFirstFile() == null) {
            submitComplaint()
            return
        }
        progressView.setTitle("正在上传,请稍后...")
        progressView.show()
        // A new uploader is created on each submit attempt with the current picture list and the
        // first video. `onFailure` dismisses the popup and leaves the form as it was.
        multiFileUpload = MultiFileUpload(pictureAdapter.getFiles(), videoAdapter.getFirstFile(), object : MultiFileUpload.MultiFilesUploadCallback {
            override fun onFailure(message: String) {
                progressView.dismiss()
                Toast.makeText(this@XiangWenComplaintActivity, "文件上传失败，请重试", Toast.LENGTH_SHORT).show()
            }

            override fun onProgress(totalFileNumber: Int, uploadIndex: Int, progress: Double) {
                // `uploadIndex` counts from zero and is shown plus one, and `toInt` truncates the
                // percentage. For example, total 3, index 0 and progress 41.7 display as file 1 at
                // 41%.
                progressView.setTitle("共${totalFileNumber}个文件,上传第${uploadIndex + 1}个:${progress.toInt()}%")
            }

            override fun onSuccess(results: MultiFileUpload.Result) {
                //成功上传了图片才放入对应的url
                if (results.pictureFilePaths.isNotEmpty()) {
                    pictureUrls = GsonUtils.toJson(results.pictureFilePaths)
                }
                // A null video path becomes an empty string.
                videoUrls = results.videoFilePath ?: ""
                //提交乡闻
                submitComplaint()
            }

        })
        //开始上传
        multiFileUpload.startUpload()

    }

    // Reuses the same popup and shows it only when the upload phase did not already show it.
    // `onFinish` dismisses it. On success the server message is shown and the screen closes; on
    // failure the message is shown and the form stays.
    private fun submitComplaint() {
        progressView.setTitle("正在提交,请稍后...")
        if (!progressView.isShow) {
            progressView.show()
        }
        addComplaintModel.submitComplaint(
            cid, tvTitle.text.toString(), tvContent.text.toString(), tvName.text.toString(), tvPhoneNumber.text.toString(),
            realmId, regionId, contactFlag, tvUnit.text.toString(), pictureUrls, videoUrls, complaintType, object : BaseCallbackInterface<BaseBean> {
                override fun onFailure(cacheAndError: BaseBean) {
                    Toast.makeText(this@XiangWenComplaintActivity, cacheAndError.message, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(value: BaseBean) {
                    Toast.makeText(this@XiangWenComplaintActivity, value.message, Toast.LENGTH_SHORT).show()
                    finish()
                }

                override fun onFinish() {
                    progressView.dismiss()
                }
            })
    }

    // Both adapters start empty and are created on first access in `initRecyclerViews`. The video
    // grid reads only `getFirstFile` when uploading.
    private val pictureAdapter by lazy {
        ComplaintsFileRvAdapter(R.layout.item_complaints_file, arrayListOf())
    }
    private val videoAdapter by lazy {
        ComplaintsFileRvAdapter(R.layout.item_complaints_file, arrayListOf())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xiang_wen_complaint)
        //初始化沉浸式
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.rootView))
        // A default title is set first; the `when` block below replaces it for cid "1" to "4", and
        // any other cid keeps the default.
        initCommonTitleBar("我要投诉", 0, 0, 0, 4, this)
        cid = intent.getStringExtra("cid") ?: "1"
        complaintType = intent.getStringExtra("complaint_type") ?: "xhn"
        when (cid) {
            "1" -> {
                initCommonTitleBar("投诉举报", 0, 0, 0, 4, this)
            }
            "2" -> {
                initCommonTitleBar("咨询求助", 0, 0, 0, 4, this)
            }
            "3" -> {
                initCommonTitleBar("建言献策", 0, 0, 0, 4, this)
            }
            "4" -> {
                initCommonTitleBar("消费维权", 0, 0, 0, 4, this)
            }
        }

        // `initViews` must run before `initRecyclerViews` and before any submit, because it
        // creates `progressView` and loads the region data.
        initViews()
        initRecyclerViews()
    }

    // The two request codes let `onActivityResult` tell picture results from video results, and
    // the two max counts bound both the grids and the picker.
    companion object {
        private const val MAX_VIDEO_COUNT = 1
        private const val REQUEST_PICTURE = 10001
        private const val MAX_PICTURE_COUNT = 8
        private const val REQUEST_VIDEO = 10002
    }

}
