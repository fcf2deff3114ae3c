/*
 * Collects a complaint report (title, content, type, department, contact details, optional
 * location and up to nine photos) from a logged-in user and submits it in the background. onCreate
 * reads intent extras that may pre-fill and lock the department and type pickers, then either
 * routes to login, resuming through onActivityResult, or builds the form with initViews. Photo
 * paths live in imagePaths, whose trailing empty string is the grid's add tile; the gallery
 * callback, photo deletion and the upload all depend on that placeholder. submit validates the
 * fields and starts UploadTask, which uploads each photo for an id and then posts the form with
 * the joined ids.
 */
package cn.com.elrotor.mobile.zhengwu.minshengpingtai

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import android.widget.ViewFlipper

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.common.views.photo.GlideImageLoader
import cn.com.elrotor.mobile.common.views.photo.GlidePauseOnScrollListener
import cn.com.elrotor.mobile.common.views.photo.GridAdapter
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectGovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectTypeActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage
import cn.finalteam.galleryfinal.CoreConfig
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.ThemeConfig
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonElement
import com.lxj.xpopup.interfaces.OnSelectListener

import java.io.IOException
import java.util.UUID

import kotlinx.android.synthetic.main.activity_bao_liao.*

import model.TypeModel

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Reachable through its ARouter path; the activity is itself the click listener and the grid item
 * listener, so onClick and onItemClick dispatch every form interaction.
 */
@Route(path = "/zhengwu/publish")
class BaoLiaoActivity : BaseSlideBackActivity(), View.OnClickListener,
    AdapterView.OnItemClickListener {
    /**
     * Read from resources in initUserInfo; used for the type list request and the agreement page
     * query.
     */
    private var appId: String = ""
    /**
     * Sent as gov_id; set from the org_id extra or from the department picker result in
     * onActivityResult.
     */
    private var govId: String = ""
    /**
     * Sent as type_id; submit rejects an empty value or "0", so it must come from the type_id
     * extra or the type picker.
     */
    private var typeId: String = ""

    /*** 多选机关*   */
    private var govIds: String = ""

    /*** 多选分类*   */
    private var typeIds: String = ""
    private var orgName: String = ""
    private var typeName: String = ""
    /**
     * Pre-filled from stored user info and overwritten with the edit field text in submit before
     * validation.
     */
    private var submitterPhone: String = ""
    private var submitterName: String = ""
    private var address: String = ""
    /**
     * Coordinates come either from the stored location in initViews or from the map picker result,
     * and stay empty strings when neither is available.
     */
    private var locationLon: String = ""
    private var locationLat: String = ""
    private var title: String = ""
    private var content: String = ""
    private var pics: String = ""
    /**
     * 1 when the first radio child is checked, 0 otherwise; only when it is 0 does submit require
     * a name and an 11-character phone.
     */
    private var anonymous: Int = 0
    /**
     * Constant true, so onCreate always checks the login state before building the form.
     */
    private val requireLogin = true
    /**
     * Request code for the login route; onActivityResult rebuilds the form when logged in
     * afterwards and finishes otherwise.
     */
    private val loginRequestCode = 10081

    private var uploadTask: UploadTask? = null

    /**
     * Assigned by initGalleryConfig, which initViews calls; takePhoto reads it directly, so
     * initViews must have run before the photo menu can open.
     */
    private lateinit var functionConfig: FunctionConfig
    /**
     * Cleared by every initGalleryConfig call, so each gallery session starts with no preselected
     * photos.
     */
    private val selectedPhotos = ArrayList<PhotoInfo>()
    /**
     * Photo paths followed by an empty placeholder while fewer than MAX_PHOTO_COUNT photos are
     * held, e.g. two photos gives [a, b, ""] and nine photos gives nine paths with no placeholder.
     */
    private val imagePaths = ArrayList<String>()

    private val typeModel: TypeModel by lazy {
        TypeModel(mContext)
    }
    private val themeConfig: ThemeConfig by lazy {
        buildThemeConfig()
    }
    /**
     * The adapter is given the same imagePaths list; code that changes the list calls setData
     * afterwards to refresh the grid.
     */
    private val photoAdapter: GridAdapter by lazy { GridAdapter(mContext as Activity, imagePaths, true) }

    private fun buildThemeConfig(): ThemeConfig {
        return ThemeConfig.CYAN;
    }

    /**
     * Must run before readIntentExtras because the type list request there uses appId.
     */
    private fun initUserInfo() {
        appId = resources.getString(R.string.appid)
        submitterName = SharedPreferencesTools.getUserInfo("nickname")
        submitterPhone = SharedPreferencesTools.getUserInfo("mobile")
        initCommonTitleBar(resources.getString(R.string.zhengwu_tousu), 0, 0, 0, 4, this)
    }

    /**
     * A department is shown and its picker disabled only when both its name and id were passed; a
     * passed type id disables the type picker and fetches the type list to resolve its title.
     */
    private fun readIntentExtras() {
        orgName = intent.getStringExtra("org_name") ?: ""
        govId = intent.getStringExtra("org_id") ?: ""
        typeId = intent.getStringExtra("type_id") ?: ""
        typeName = intent.getStringExtra("type_name") ?: ""
        govIds = intent.getStringExtra("gov_ids") ?: ""
        typeIds = intent.getStringExtra("type_ids") ?: ""

        if (!TextUtils.isEmpty(orgName) && !TextUtils.isEmpty(govId)) {
            findViewById<VocTextView>(R.id.tv_dept)!!.text = orgName
            findViewById<LinearLayout>(R.id.ll_dept_select)!!.isEnabled = false
        }
        if (!TextUtils.isEmpty(typeId)) {
            typeModel.getTypeList(appId, typeCallback)
            findViewById<LinearLayout>(R.id.ll_type_select)!!.isEnabled = false
        }
    }

    /**
     * Looks up the title whose id equals typeId and shows it; if no item matches, the type picker
     * is re-enabled so the user can choose one, and an empty list shows the empty state.
     */
    private val typeCallback = object : BaseCallbackInterface<WenZhengTypePackage> {
        override fun onSuccess(cacheAndError: WenZhengTypePackage) {
            val models = cacheAndError.data.data
            if (models.isNotEmpty()) {
                for (item in models) {
                    // The early return skips the re-enable below, keeping the picker locked once
                    // the preset type is found.
                    if (item.id == typeId) {
                        typeName = item.title
                        findViewById<VocTextView>(R.id.tv_type)!!.text = typeName
                        return
                    }
                }
                findViewById<LinearLayout>(R.id.ll_type_select)!!.isEnabled = true
            } else {
                showEmpty()
            }
        }

        // Both a toast and the error state show the server message.
        override fun onFailure(cacheAndError: WenZhengTypePackage) {
            MyToast.show(mContext, cacheAndError.message)
            showError(true, cacheAndError.message)
        }

        override fun onFinish() {

        }
    }

    /**
     * Rebuilt before each gallery opening so the multi-select limit matches the free slots; e.g.
     * [a, b, ""] has size 3 and gives 9 - 3 + 1 = 7, and the initial empty list falls to the else
     * branch and gives 9.
     */
    private fun initGalleryConfig() {
        selectedPhotos.clear()

        //设置imageloader
        val imageLoader = GlideImageLoader()

        val functionConfigBuilder = FunctionConfig.Builder()
        val glideScrollListener = GlidePauseOnScrollListener(false, true)
        when (imagePaths.size) {
            in 1..9 -> functionConfigBuilder.setMutiSelectMaxSize(9 - imagePaths.size + 1)
            else -> functionConfigBuilder.setMutiSelectMaxSize(9)
        }
        functionConfigBuilder.setEnableCamera(true)
        functionConfigBuilder.setEnableEdit(true)
        functionConfigBuilder.setEnableCrop(true)
        functionConfigBuilder.setEnableRotate(true)
        functionConfigBuilder.setSelected(selectedPhotos)
        functionConfig = functionConfigBuilder.build()
        //配置imageloader
        val coreConfig = CoreConfig.Builder(mContext, imageLoader, themeConfig).setFunctionConfig(functionConfig).setPauseOnScrollListener(glideScrollListener).setNoAnimcation(false).build()
        // GalleryFinal keeps this configuration globally, so the last call decides the theme,
        // loader and limits used by the next gallery or camera opening.
        GalleryFinal.init(coreConfig)
    }

    /**
     * Column count is the usable width divided by the cell width, with leftover pixels spread
     * between columns; e.g. usable width 960 and cell 200 give 4 columns and spacing (960 - 800) /
     * 3 = 53.
     */
    private fun initPhotoGrid() {
        val tempWidth = Tools.get_screenWidth(mContext as Activity) - Tools.dip2px(mContext, 40f)
        val width = resources.getDimension(R.dimen.x60).toInt()
        val mColumnNums = tempWidth / width
        val spacing = (tempWidth - width * mColumnNums) / (mColumnNums - 1)
        mGridView.horizontalSpacing = spacing
        mGridView.verticalSpacing = spacing
        // Adds the add-tile placeholder, which is the grid's only item until photos are chosen.
        imagePaths.add("")
        mGridView.adapter = photoAdapter
        mGridView.onItemClickListener = this
    }

    /**
     * Wires listeners, pre-fills contact fields, applies any stored location and sets up the photo
     * picker and grid; it runs from onCreate when logged in or from onActivityResult after login.
     */
    private fun initViews() {
        ll_dept_select.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_type_select)!!.setOnClickListener(this)
        findViewById<VocTextView>(R.id.tv_agreement)!!.setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit)!!.setOnClickListener(this)
        findViewById<ViewFlipper>(R.id.location_vf)!!.setOnClickListener(this)

        edit_name.setText(SharedPreferencesTools.getUserInfo("nickname"))
        edit_tell.setText(SharedPreferencesTools.getUserInfo("mobile"))
        // A stored phone number locks the phone field so it cannot be edited.
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.edit_tell)!!.text)) {
            edit_tell.isEnabled = false
        }
        // The submit button is enabled and restyled only while sb_default is checked.
        sb_default.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                btn_submit.isEnabled = true
                btn_submit.setBackgroundResource(R.drawable.wenzheng_button_selector_bg)
            } else {
                btn_submit.isEnabled = false
                btn_submit.setBackgroundResource(R.drawable.wenzheng_button_bg_false)
            }
        }

        // Compares the checked id with the group's first two children, so the order of the radio
        // buttons in the layout decides the meaning.
        radioGroup_anonymous.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            if (checkedId == group.getChildAt(0).id)
                anonymous = 1
            else if (checkedId == group.getChildAt(1).id)
                anonymous = 0
        }

        // Index 1 of the stored location address is the address text; getLocation supplies
        // latitude at index 0 and longitude at index 1.
        val locations = SharedPreferencesTools.getLocationAddress()
        if (!TextUtils.isEmpty(locations[1])) {
            address = locations[1]
            locationLat = SharedPreferencesTools.getLocation(mContext)[0]
            locationLon = SharedPreferencesTools.getLocation(mContext)[1]
            location_name.text = address
            findViewById<VocTextView>(R.id.location_address)!!.visibility = View.GONE
            //改变定位状态
            location_vf.displayedChild = 1
            // Switching the flipper to child 1 and hiding the tips marks the location as already
            // chosen.
            findViewById<VocTextView>(R.id.location_tips)!!.visibility = View.GONE
        }

        // The button starts disabled until sb_default is checked.
        btn_submit.isEnabled = false
        btn_submit.setBackgroundResource(R.drawable.wenzheng_button_bg_false)
        edit_tell.setText(submitterPhone)
        edit_name.setText(submitterName)
        tv_area.text = resources.getString(R.string.areaName)

        // Gallery config is built while imagePaths is still empty, so its first limit is 9, before
        // initPhotoGrid adds the placeholder.
        initGalleryConfig()
        initPhotoGrid()
    }

    /**
     * Only the last cell holding an empty path is the add tile; tapping any other cell offers
     * deletion of that photo.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (imagePaths.size - 1 == position && TextUtils.isEmpty(imagePaths[position])) {
            //点击加号，打开相册与相机的选择dialog
            CommonDialog.showBottomMenuDialog(mContext, arrayOf<String>("照片", "拍照"), photoMenuListener)
        } else {//点击删除图片
            val delDialog = AlertDialog.Builder(mContext)
            delDialog.setItems(arrayOf<String>("删除"), DialogInterface.OnClickListener { dialog, which ->
                onPhotoDeleteChosen(position, dialog, which)
            })
            delDialog.create().show()
        }
    }

    private val photoMenuListener = OnSelectListener { position, text ->
        onPhotoMenuSelected(position, text)
    }

    /**
     * With nine photos there is no placeholder, so one is appended before removing; e.g. deleting
     * from nine photos leaves eight photos plus "" and the add tile returns. complaints_pop is
     * shown only when just the placeholder is left.
     */
    private fun onPhotoDeleteChosen(position: Int, dialog: DialogInterface, which: Int) {
        if (which == 0) {
            if (imagePaths.size == 9 && !TextUtils.isEmpty(imagePaths[8])) {
                imagePaths.add("")
            }
            imagePaths.removeAt(position)
            photoAdapter.setData(imagePaths)
            if (imagePaths.size == 1 && imagePaths[0] == "") {
                findViewById<LinearLayout>(R.id.complaints_pop)!!.visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.complaints_pop)!!.visibility = View.GONE
            }
        }
    }

    /**
     * Positions follow the menu array order: 0 opens the gallery, 1 the camera.
     */
    private fun onPhotoMenuSelected(position: Int, text: String?) {
        when (position) {
            0 -> pickFromGallery()
            1 -> takePhoto()
        }
    }

    /**
     * Rebuilds the config first so the multi-select limit reflects the current photo count.
     */
    private fun pickFromGallery() {
        initGalleryConfig()
        GalleryFinal.openGalleryMuti(REQUEST_PICK_PHOTO, functionConfig, handlerResultCallback)
    }

    /**
     * Reads the edit fields, then checks them in order and stops at the first failure with a
     * toast: title of at least 5 characters, content of at least 20, a type id other than empty or
     * "0", and for non-anonymous reports a name and a phone of at least 11 characters.
     */
    private fun submit() {
        title = findViewById<EditText>(R.id.edit_title)!!.text.toString()
        content = findViewById<EditText>(R.id.edit_content)!!.text.toString()
        submitterName = findViewById<EditText>(R.id.edit_name)!!.text.toString()
        submitterPhone = findViewById<EditText>(R.id.edit_tell)!!.text.toString()
        if (TextUtils.isEmpty(title) || title.length < 5) {
            Toast.makeText(mContext, "请填写5个字以上的标题", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(content) || content.length < 20) {
            Toast.makeText(mContext, "请填写20个字以上的投诉内容", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(typeId) || typeId == "0") {
            Toast.makeText(mContext, "请选择投诉类型", Toast.LENGTH_SHORT).show()
            return
        }

        if (anonymous == 0) {
            if (TextUtils.isEmpty(submitterName)) {
                Toast.makeText(mContext, "请填写姓名", Toast.LENGTH_SHORT).show()
                return
            }
            if (TextUtils.isEmpty(submitterPhone) || submitterPhone!!.length < 11) {
                Toast.makeText(mContext, "请填写正确的手机号码", Toast.LENGTH_SHORT).show()
                return
            }
        }

        // The analytics event is recorded as soon as the task starts, whatever the upload outcome.
        uploadTask = UploadTask(mContext)
        uploadTask!!.execute()
        Monitor.getInstance().onEvent("gov_complaints_success",
                Monitor.buildParams(
                        Pair("complaints_title ", title),
                        Pair("complaints_type ", typeId)
                ))
    }

    /**
     * Routes on the request codes from the companion object plus loginRequestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_GOV_DEPT && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen department as a serializable extra named dept.
            val depart = intent?.getSerializableExtra("dept") as DeptListPackage.DataListBean
            findViewById<VocTextView>(R.id.tv_dept)!!.text = depart.gov_name
            govId = depart.gov_id
        } else if (requestCode == REQUEST_TYPE && resultCode == Activity.RESULT_OK) {
            val type = intent?.getSerializableExtra("type") as WenZhengTypePackage.DataListBean
            findViewById<VocTextView>(R.id.tv_type)!!.text = type.title
            typeId = type.id
        } else if (requestCode == loginRequestCode) {
            if (SharedPreferencesTools.isLogin()) {
                submitterName = SharedPreferencesTools.getUserInfo("nickname")
                submitterPhone = SharedPreferencesTools.getUserInfo("mobile")
                initViews()
            } else {
                finish()
            }
        } else if (requestCode == REQUEST_LOCATION) {// 地理位置
            if (resultCode != Activity.RESULT_OK)
                return
            if (!TextUtils.isEmpty(intent!!.getStringExtra("address"))) {
                findViewById<VocTextView>(R.id.location_address)!!.visibility = View.VISIBLE
                findViewById<VocTextView>(R.id.location_name)!!.text = intent.getStringExtra("name")
                findViewById<VocTextView>(R.id.location_address)!!.text = intent.getStringExtra("address")
                // When both are present the submitted address joins name and address with a
                // full-width comma.
                address = intent.getStringExtra("name") + "，" + intent.getStringExtra("address")
            } else {
                findViewById<VocTextView>(R.id.location_name)!!.text = intent.getStringExtra("name")
                findViewById<VocTextView>(R.id.location_address)!!.visibility = View.GONE
                address = intent.getStringExtra("name") ?: EMPTY
            }
            locationLon = intent.getStringExtra("location_lon") ?: EMPTY
            locationLat = intent.getStringExtra("location_lat") ?: EMPTY

            //改变定位状态
            findViewById<ViewFlipper>(R.id.location_vf)!!.displayedChild = 1
            findViewById<VocTextView>(R.id.location_tips)!!.visibility = View.GONE
        }
    }

    /**
     * After the per-view handling every click passes through preventDoubleClick with a 1000 ms
     * window.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> {
                finish()
            }
            R.id.btn_submit -> {
                hideKeyboard()
                submit()
            }
            R.id.ll_dept_select -> {
                // Without a gov_ids restriction the full department list opens; otherwise the
                // selection screen receives the allowed ids.
                if (govIds.isEmpty()) {
                    AnkoInternals.internalStartActivityForResult(this, GovDeptActivity::class.java, REQUEST_GOV_DEPT, arrayOf(kotlin.Pair("isBaoLiao", true)))
                } else {
                    AnkoInternals.internalStartActivityForResult(this, SelectGovDeptActivity::class.java, REQUEST_GOV_DEPT, arrayOf(kotlin.Pair("isBaoLiao", true), kotlin.Pair("gov_ids", govIds)))
                }
            }
            R.id.ll_type_select -> {
                AnkoInternals.internalStartActivityForResult(this, SelectTypeActivity::class.java, REQUEST_TYPE, arrayOf(kotlin.Pair("type_ids", typeIds)))
            }
            R.id.tv_agreement -> {
                val url: String = "http://cloud.example/portal/WzPage/userNotice?appid=$appId"
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).navigation()
            }
            R.id.location_vf -> {
                // The map picker opens only after the coarse location permission is granted, and
                // its result returns under REQUEST_LOCATION.
                DexterExt.checkPermission(this, "android.permission.ACCESS_COARSE_LOCATION", object : DexterExt.CheckPermissionCallback() {
                    override fun onGranted() {
                        ARouter.getInstance().build("/map//choicelocation").navigation(mContext as Activity, REQUEST_LOCATION)
                    }
                })
            }
        }
        CommonTools.preventDoubleClick(v, 1000)
    }

    /**
     * initUserInfo and readIntentExtras run before the login check so the title bar and preset
     * fields are in place, while initViews and the page-view event wait until the user is logged
     * in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bao_liao)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById<View>(R.id.top_bar))
        initUserInfo()
        readIntentExtras()
        if (requireLogin && !SharedPreferencesTools.isLogin()) {
            MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录")
            ARouter.getInstance().build("/user/login").navigation(this, loginRequestCode)
        } else {
            initViews()
            //收集数据发送
            Monitor.getInstance().onPageView("gov_complaints_page")
        }

    }

    /**
     * The progress dialog is built and shown during construction on the main thread. Canceling it
     * sets running to false and cancels the task, and doInBackground checks running before each
     * photo upload and before the final post.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class UploadTask(private val context: Context) : AsyncTask<Void, Int, Int>(), DialogInterface.OnCancelListener {
        /**
         * Number of real photos to upload, excluding the placeholder; used as the progress
         * denominator.
         */
        private var uploadCount: Int = 0
        /**
         * Server ids of uploaded photos in upload order; stays null when there are no photos,
         * which leaves pics out of the request.
         */
        private var uploadedIds: Array<String?>? = null
        /**
         * Written on the worker thread and read in onCancelled on the main thread.
         */
        private @Volatile
        var uploadSuccess: Boolean = false
        /**
         * Default text shown when the post fails without a server response; replaced by the server
         * message when one arrives.
         */
        private var errorMessage: String = "提交失败"
        private val progressDialog = ProgressDialog(context)//进度对话框
        private @Volatile
        var running: Boolean = true

        init {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog.setTitle("准备中...")
            progressDialog.setMessage("")
            // Back press cancels the dialog and calls onCancel, while outside touches do not.
            progressDialog.setCancelable(true)
            progressDialog.setOnCancelListener(this)
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.show()
        }

        /**
         * The title changes only when photos exist, i.e. more than the placeholder.
         */
        override fun onPreExecute() {
            if (imagePaths.size > 1) {
                progressDialog.setTitle("正在上传照片...")
            }
            super.onPreExecute()
        }

        /**
         * Returns 1 on success, 0 on any upload or post failure, and -1 when canceled by the user;
         * onPostExecute switches on these same numbers.
         */
        override fun doInBackground(vararg arg0: Void?): Int? {
            val UPLOAD_FAILED = 0
            val USER_CANCELED = -1
            val RESULT_UPLOAD_SUCCESS = 1
            publishProgress(0, 0)
            // 上传图片
            var totalCount = imagePaths.size
            // Upload runs only if imagePaths holds more than the placeholder; a trailing empty
            // path is dropped from the count.
            if (totalCount > 1) {
                if (imagePaths[totalCount - 1] == EMPTY)
                // 加号
                    totalCount--
                uploadCount = totalCount
                uploadedIds = arrayOfNulls(totalCount)
                for (i in 0 until totalCount) {
                    var file = Tools.getImgFile(imagePaths[i])
                    try {
                        var fileName = UUID.randomUUID().toString() + ".jpg"

                        if (!running) {
                            return USER_CANCELED
                        }
                        val map = ApixhncloudApi.getParams()
                        map["uid"] = SharedPreferencesTools.getUserInfo("uid")
                        map["file_name"] = fileName
                        map["start"] = "0"
                        val uploadImanageResult = ZhengWuApi.uploadImage(map, file)
                        var ret: JsonElement? = uploadImanageResult?.data
                        if (ret == null || !ret.isJsonObject ||
                                !ret.asJsonObject.has("id"))
                            return UPLOAD_FAILED
                        uploadedIds!![i] = ret.asJsonObject.get("id").asString
                        // Photo uploads fill 0 to 90 percent; e.g. with 3 photos progress goes 30,
                        // 60, 90, with the second value counting finished photos.
                        publishProgress((((i + 1) / uploadCount.toDouble()) * 90).toInt(), i + 1)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return UPLOAD_FAILED
                    }

                }
            }
            // 90 marks the switch to the form post, which onProgressUpdate uses to change the
            // title.
            publishProgress(90, uploadCount)
            //发起投诉上传
            val infoMap = ApixhncloudApi.getParams()
            infoMap["uid"] = SharedPreferencesTools.getUserInfo("uid")
            infoMap["gov_id"] = govId
            infoMap["type_id"] = typeId
            infoMap["submitter_name"] = submitterName
            infoMap["submitter_phone"] = submitterPhone
            infoMap["title"] = title
            infoMap["device"] = "1"
            infoMap["content"] = content
            infoMap["anonymous"] = anonymous.toString()
            infoMap["address"] = address
            infoMap["location_lon"] = locationLon
            infoMap["location_lat"] = locationLat
            // Joins ids with commas and no trailing comma, e.g. ids a, b, c give a,b,c.
            if (uploadedIds != null) {
                pics = ""
                for (i in uploadedIds!!.indices) {
                    pics += if (i < uploadedIds!!.size - 1) uploadedIds!![i] + "," else uploadedIds!![i]
                }
                infoMap["pics"] = pics
            }
            try {
                if (!running) {
                    return USER_CANCELED
                }
                val response = ZhengWuApi.postNewWz(infoMap)
                response?.let {
                    // The server message is kept whatever the state code, so it appears in the
                    // toast on success and on failure.
                    errorMessage = it.message
                    // A state code of 1 counts as success; any other code, a null response or an
                    // exception returns 0.
                    if (it.statecode == 1) {
                        publishProgress(100, uploadCount)
                        uploadSuccess = true
                        return RESULT_UPLOAD_SUCCESS
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return UPLOAD_FAILED
        }

        /**
         * values[0] is the percentage and values[1] the count of uploaded photos.
         */
        override fun onProgressUpdate(vararg values: Int?) {
            progressDialog.progress = values[0]!!
            // The count line appears only when photos are part of the submission.
            if (imagePaths.size > 1) progressDialog.setMessage(values[1].toString() + " / " + uploadCount)
            if (values[0] == 90)
                progressDialog.setTitle("正在提交...")
        }

        /**
         * AsyncTask calls this only when the task was not canceled; after cancel(true) onCancelled
         * runs instead.
         */
        override fun onPostExecute(result: Int?) {
            Logcat.I("upload task onPostExecute result = " + result!!)
            // Dismisses only while the dialog still has a window.
            if (progressDialog.window != null) {
                progressDialog.dismiss()
            }
            when (result) {
                -1 -> {//自定义返回码 用户取消
                    MyToast.show(context, "已取消发布")
                }
                // On success the server message is shown and the activity closes.
                1 -> {//上传成功
                    MyToast.show(context, errorMessage)
                    (mContext as Activity).finish()
                }
                else -> MyToast.show(context, errorMessage)
            }
            super.onPostExecute(result)
        }


        /**
         * Setting running first lets the worker stop at its next check even if it is not
         * interrupted.
         */
        override fun onCancel(dialog: DialogInterface) {
            Logcat.I("Dialog onCancel()")
            running = false
            this.cancel(true)

        }

        /**
         * Shows the published notice only if the post had already succeeded before the user
         * canceled the dialog.
         */
        override fun onCancelled() {
            Logcat.I("upload task is onCancelled() upLoadSuccess = " + uploadSuccess + "----running = " + running)
            if (uploadSuccess && !running) {
                MyToast.show(context, "发布成功，编辑审核通过后可见")
            }
        }

    }


    /**
     * 打开相机进行拍照
     */
    private fun takePhoto() {
        // Below API 23 the camera opens directly; otherwise camera and then storage permissions
        // are requested in a chain and the camera opens only when both are granted.
        if (Build.VERSION.SDK_INT < 23) {//6.0以前无需动态申请权限
            GalleryFinal.openCamera(REQUEST_TAKE_PHOTO, functionConfig, handlerResultCallback)
        } else {//6.0之后的版本
            DexterExt.checkPermission(this@BaoLiaoActivity, Manifest.permission.CAMERA, object : DexterExt.CheckPermissionCallback() {
                override fun onDenied() {
                    MyToast.show(mContext, "没有获得权限,授权后才能使用该功能")
                }

                override fun onGranted() {
                    DexterExt.checkPermission(this@BaoLiaoActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, object : DexterExt.CheckPermissionCallback() {
                        override fun onDenied() {
                            MyToast.show(mContext, "没有获得权限,授权后才能使用该功能")
                        }

                        override fun onGranted() {
                            if (Build.VERSION.SDK_INT < 24) {
                                GalleryFinal.openCamera(REQUEST_TAKE_PHOTO, functionConfig, handlerResultCallback)
                            } else {
                                GalleryFinal.openCamera(REQUEST_TAKE_PHOTO, functionConfig, handlerResultCallback)
                            }
                        }
                    })
                }
            })
        }
    }

    /**
     * Collects the chosen photo paths, drops empty ones, and merges them into imagePaths if the
     * total stays within MAX_PHOTO_COUNT.
     */
    private val handlerResultCallback: GalleryFinal.OnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: MutableList<PhotoInfo>?) {
            if (resultList != null) {
                val mImagePaths = ArrayList<String>()
                for (result in resultList) {
                    mImagePaths.add(result.photoPath)
                }
                var isError = false
                // 去掉无法获取路径的照片
                val iterator = mImagePaths.iterator()
                // Removing through the iterator avoids a concurrent modification while scanning;
                // any removal flags a partial failure for the toast.
                while (iterator.hasNext()) {
                    if (TextUtils.isEmpty(iterator.next())) {
                        iterator.remove()
                        isError = true
                    }
                }
                if (mImagePaths.size > 0) {
                    // imagePaths.size - 1 counts existing photos by assuming the placeholder is
                    // last; e.g. five photos plus "" and five new ones give 10 and are rejected,
                    // while four new ones give 9 and are accepted.
                    if (imagePaths.size - 1 + mImagePaths.size > MAX_PHOTO_COUNT) {
                        MyToast.show(mContext, "最多选" + MAX_PHOTO_COUNT + "张照片，请重新选择")
                    } else {
                        // Removes the placeholder before appending, then re-adds it only when room
                        // remains, so nine photos leave no add tile.
                        imagePaths.removeAt(imagePaths.size - 1)
                        imagePaths.addAll(mImagePaths)
                        if (imagePaths.size < MAX_PHOTO_COUNT)
                            imagePaths.add(EMPTY)
                        photoAdapter.setData(imagePaths)
                        if (imagePaths.size == 1&&imagePaths[0] == "") {
                            findViewById<LinearLayout>(R.id.complaints_pop)!!.visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.complaints_pop)!!.visibility = View.GONE
                        }
                        if (isError) {
                            MyToast.show(mContext, "您选择的部分照片无法获取")
                        }
                    }
                } else {
                    if (isError) {
                        MyToast.show(mContext, "您选择的照片无法获取")
                    }
                }
            }
        }

        override fun onHanlderFailure(reqeustCode: Int, errorMsg: String?) {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the keyboard of whichever view has focus before submit shows its toasts or progress
     * dialog.
     */
    private fun hideKeyboard() {
        val im = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Request codes are distinct from each other and from loginRequestCode so onActivityResult can
     * route each result.
     */
    companion object {
        private const val EMPTY: String = ""
        private const val MAX_PHOTO_COUNT = 9
        private const val REQUEST_TAKE_PHOTO = 1000
        private const val REQUEST_PICK_PHOTO = 1001
        private const val REQUEST_GOV_DEPT = 1002
        private const val REQUEST_TYPE = 1003
        private const val REQUEST_LOCATION = 11111
    }
}
