/*
 * Robolectric tests that drive the complaint screens as a signed-in reader and check what the
 * server and the lists report back. Before each test, start() sets up the router and user state,
 * starts the server, keeps its base URL in server, and commits the user's token and profile into
 * the USERINFO preferences. Screens opened for a result are run by answer(): it clicks the opener,
 * builds the requested activity from the recorded intent, lets the test act on it, and feeds the
 * result back to the form. The helpers find, views and tapRow walk view trees by text. Every
 * scenario a test launches is collected in scenarios and closed in stop() before the server stops.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.baidumap.BaiduLocationActivity
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.xiangwen.R as XwR
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintActivity
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenSelectRealmActivity
import cn.com.elrotor.mobile.xiangwen.api.CustomerProtectionTypeBean
import cn.com.elrotor.mobile.xiangwen.consumerprotection.ConsumerProtectionModel
import cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment.CustomerProtectionViewPagerFragmentModel
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.BaoLiaoActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectTypeActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengListActivity
import cn.com.elrotor.standin.StandInServer
import cn.finalteam.galleryfinal.MediaPickerActivity
import com.baidu.mapapi.search.geocode.GeoCoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.util.Locale

/**
 * The complaint forms from links, as a signed-in reader files them, and the lists they reach.
 */
@RunWith(RobolectricTestRunner::class)
class ComplaintsTest {
    /**
     * The empty rule starts no activity itself; screens come from compose.launchLink or
     * ActivityScenario, and compose.waitForIdle settles them.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit applies rules with lower order values outside higher ones, so at -2 this rule wraps
     * the compose rule (default -1), and its closing work runs after the compose rule's.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    /**
     * Paths are appended straight onto this base URL, so it is only read after start() has
     * assigned it.
     */
    private lateinit var server: String
    /**
     * Each scenario launched through launchLink or ActivityScenario.launch goes here, so that
     * stop() can close it.
     */
    private val scenarios = ArrayList<ActivityScenario<SplashActivity>>()
    /**
     * A getter, so every use fetches the application context anew.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        server = StandInServer.start()
        // commit() writes synchronously, so the token, uid, nickname and mobile are stored before
        // any screen reads USERINFO; mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("USERINFO", 0).edit().putString("oauth_token", "token-1001")
            .putString("uid", "1001").putString("nickname", "读者小王").putString("mobile", "13800000001").commit()
    }

    @After
    fun stop() {
        // Scenarios are closed before the server stops, so no activity from the test is still
        // running once the server goes away.
        scenarios.forEach { it.close() }
        StandInServer.stop()
    }

    private fun launchLink(link: String) {
        scenarios += compose.launchLink(link)
    }

    /**
     * A depth-first search in child-index order that returns the first TextView (buttons included)
     * whose whole text equals text, or null for a null view or no match.
     */
    private fun find(view: View?, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Flattens the tree in pre-order, with the view itself first, then each child's subtree in
     * turn.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the list row that shows [text]. */
    private fun tapRow(activity: Activity, text: String) {
        // Rows may arrive after the list loads, so it waits for the text, and the assertion
        // message names the text that never appeared.
        assertTrue(text, waitUntil { find(activity.window.decorView, text) != null })
        var view: View = find(activity.window.decorView, text)!!
        // Climbs from the label to the RecyclerView's direct child, the item view that takes the
        // click. The text must be inside a RecyclerView, or else the climb reaches the window's
        // non-View parent and the cast throws.
        while (view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
    }

    /** Taps [opener] on [from], lets [act] finish the screen it opens for a result, and hands the result back. */
    private fun <T : Activity> answer(from: Activity, opener: Int, screen: Class<T>, act: (T) -> Unit) {
        from.findViewById<View>(opener)!!.performClick()
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Polls until a started-for-result intent is queued. Reading nextStartedActivityForResult
        // removes the entry from the queue, so it is kept in request.
        assertTrue(screen.simpleName, waitUntil { request = shadowOf(from).nextStartedActivityForResult; request != null })
        assertEquals(screen.name, request!!.intent.component?.className)
        // The screen is built by hand from the same intent; setup() takes it through create, start
        // and resume so its views exist for act.
        val page = Robolectric.buildActivity(screen, request!!.intent).setup().get()
        act(page)
        // act has to end by finishing the screen; otherwise this wait fails.
        assertTrue(waitUntil { page.isFinishing })
        // receiveResult is given the original request intent, which is how Robolectric finds the
        // matching request code for the form's onActivityResult.
        shadowOf(from).receiveResult(request!!.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    @Test
    fun aSignedInReaderFilesAComplaintToADepartmentAndItsListShowsIt() {
        // The device: a location fix, its places, and a picture among its photos.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The network provider's last known fix is placed at the coordinates that the geocoder's
        // address below also carries.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 28.19; longitude = 112.97; time = 1 })
        // A single reverse-geocoded address: its feature name is the row that the location picker
        // later taps, and the form shows its first address line.
        shadowOf(GeoCoder.system(app)).setFromLocation(listOf(
            Address(Locale.CHINA).apply { featureName = "五一广场"; setAddressLine(0, "芙蓉区五一大道"); adminArea = "湖南省"; locality = "长沙市"; subLocality = "芙蓉区"; latitude = 28.19; longitude = 112.97 }))
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        // An 8×8 PNG written to the public Pictures folder, so the photo picker has exactly one
        // image to list.
        File(pictures, "bus-stop.png").outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        launchLink("xinjingshi://openComplainPage")
        val form = started(BaoLiaoActivity::class.java)
        // Each picker is answered in turn: a department row, then a type row, then a place. All
        // three results land on the same form.
        answer(form, R.id.ll_dept_select, GovDeptActivity::class.java) { tapRow(it, "市住房和城乡建设局") }
        answer(form, R.id.ll_type_select, SelectTypeActivity::class.java) { tapRow(it, "投诉") }
        answer(form, R.id.location_vf, BaiduLocationActivity::class.java) { picker ->
            tapRow(picker, "五一广场")
            // The place row only selects; the title bar's right action confirms and finishes the
            // picker.
            picker.findViewById<View>(R.id.common_right)!!.performClick()
        }
        // The form now shows the department, the type, the place name and its address line.
        assertTrue(texts(form.window.decorView).containsAll(listOf("市住房和城乡建设局", "投诉", "五一广场", "芙蓉区五一大道")))

        // A photo from the device's pictures.
        val grid = form.findViewById<GridView>(R.id.mGridView)!!
        // Clicking the first grid cell opens the choice that offers 照片.
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        find(form.window.decorView, "照片")!!.performClick()
        val picker = started(MediaPickerActivity::class.java)
        // The first ListView in the picker's tree lists the images. Checking position 0 and
        // confirming returns the single PNG.
        val names = views(picker.window.decorView).filterIsInstance<ListView>().first()
        names.setItemChecked(0, true)
        find(picker.window.decorView, "确定")!!.performClick()
        // The grid goes from its starting state to two cells once the picture is added.
        assertEquals(2, grid.adapter.count)

        form.findViewById<EditText>(R.id.edit_title)!!.setText("小区门口垃圾站异味大")
        form.findViewById<EditText>(R.id.edit_content)!!.setText("小区门口垃圾站每天傍晚异味很大，影响居民出行，请尽快处理。")
        // With title and content filled, submit is still disabled. Checking sb_default next is the
        // step taken before submitting.
        assertTrue(!form.findViewById<View>(R.id.btn_submit)!!.isEnabled)
        form.findViewById<CompoundButton>(R.id.sb_default)!!.isChecked = true
        form.findViewById<View>(R.id.btn_submit)!!.performClick()
        assertTrue(waitUntil { form.isFinishing })
        // The server's listing for org 12 now holds the location as name and address line joined
        // by a full-width comma.
        assertTrue(URL(server + "apixhncloud/wz/getwzlists?appid=x&org_id=12").readText().contains("五一广场，芙蓉区五一大道"))

        launchLink("xinjingshi://openZhengWuComplaintsListPage?org_id=12&title=住建问政")
        val list = started(WenZhengListActivity::class.java)
        // Of the rows that mention 垃圾站 or equal the known older title, the first has to be the new
        // one. For example, a list showing the older title first makes firstOrNull return it, and
        // the wait goes on.
        assertTrue(waitUntil { texts(list.window.decorView).firstOrNull { it.contains("垃圾站") || it == "老旧小区加装电梯如何申请" } == "小区门口垃圾站异味大" })
    }

    /** The picker dialog [opener] shows: turns its wheels to [positions] and confirms. */
    private fun pick(form: androidx.fragment.app.FragmentActivity, opener: Int, vararg positions: Int) {
        form.findViewById<View>(opener)!!.performClick()
        var dialog: androidx.fragment.app.DialogFragment? = null
        assertTrue(waitUntil { dialog = form.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().lastOrNull(); dialog?.view != null })
        @Suppress("UNCHECKED_CAST")
        val wheels = dialog!!.requireView().findViewById<com.zyyoona7.picker.OptionsPickerView<Any>>(XwR.id.opv_city)!!
        // Waits until the first wheel has data, since positions set before the options load would
        // have nothing to select.
        assertTrue(waitUntil { wheels.getOpt1SelectedData() != null })
        // Index 0 sets the first wheel, index 1 the second, and any later index the third. For
        // example, pick(form, id, 0, 0, 1) sets positions 0, 0 and 1.
        positions.forEachIndexed { level, position ->
            when (level) {
                0 -> wheels.setOpt1SelectedPosition(position)
                1 -> wheels.setOpt2SelectedPosition(position)
                else -> wheels.setOpt3SelectedPosition(position)
            }
        }
        dialog!!.requireView().findViewById<View>(XwR.id.btn_ok)!!.performClick()
    }

    @Test
    fun theComplaintEntryOpensTheChooserAndTheFormThatStoresAComplaintListedFirstInMyComplaints() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        File(pictures, "shop.png").outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The launcher started with the complaint entry's extras (the app shortcut's).
        scenarios += ActivityScenario.launch<SplashActivity>(Intent(app, SplashActivity::class.java).putExtra("index", 0).putExtra("sec_index", "tousu"))
        compose.waitForIdle()
        val chooser = started(XiangWenComplaintTypeActivity::class.java)
        // The chooser receives complaint_type "xhn" from the launcher's routing.
        assertEquals("xhn", chooser.intent.getStringExtra("complaint_type"))
        chooser.findViewById<View>(XwR.id.btnWeiQuan)!!.performClick()
        val form = started(XiangWenComplaintActivity::class.java)
        assertTrue(texts(form.window.decorView).contains("消费维权"))
        // Realm position 1 yields 售后服务. Location positions 0, 0, 1 yield 湖南省长沙市天心区, as the
        // assertion below checks.
        pick(form, XwR.id.btnSelectRealm, 1)
        pick(form, XwR.id.btnSelectLocation, 0, 0, 1)
        assertTrue(texts(form.window.decorView).containsAll(listOf("售后服务", "湖南省长沙市天心区")))

        val files = form.findViewById<RecyclerView>(XwR.id.pictureRecyclerView)!!
        // The first item's cover opens the file picker for a result. This is handled inline, since
        // the opener is inside a list item rather than a view id on the form.
        files.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(XwR.id.iv_cover)!!.performClick()
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(waitUntil { request = shadowOf(form).nextStartedActivityForResult; request != null })
        val picker = Robolectric.buildActivity(com.ess.filepicker.EssPickerActivity::class.java, request!!.intent).setup().get()
        views(picker.window.decorView).filterIsInstance<ListView>().first().setItemChecked(0, true)
        find(picker.window.decorView, "确定")!!.performClick()
        shadowOf(form).receiveResult(request!!.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // After the one file is returned, the list holds two items.
        assertEquals(2, files.adapter!!.itemCount)

        form.findViewById<EditText>(XwR.id.tvTitle)!!.setText("网购家电迟迟不发货")
        form.findViewById<EditText>(XwR.id.tvContent)!!.setText("下单一个月仍未发货，客服不予答复。")
        form.findViewById<EditText>(XwR.id.tvUnit)!!.setText("某电器商城")
        form.findViewById<CompoundButton>(XwR.id.cbAgreement)!!.isChecked = true
        form.findViewById<View>(XwR.id.btnSubmit)!!.performClick()
        assertTrue(waitUntil { form.isFinishing })
        // Submitting shows this exact toast and finishes the form.
        assertEquals("提交成功，审核通过后公开", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // My complaints (message tag 2): the filed one first; under review, it does not open yet.
        launchLink("xinjingshi://openMessageList?message_type_id=3&tag_type_id=2")
        val mine = started(cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintActivity::class.java)
        // Only the two known titles are kept, in screen order, so the equality holds only if the
        // new complaint is listed above the older one.
        assertTrue(waitUntil { texts(mine.window.decorView).filter { it == "网购家电迟迟不发货" || it == "河边夜间有人倾倒垃圾" } == listOf("网购家电迟迟不发货", "河边夜间有人倾倒垃圾") })
        (find(mine.window.decorView, "网购家电迟迟不发货")!!.parent as View).performClick()
        // Clicking the title's parent row of a complaint still under review shows only this toast.
        assertEquals(listOf("您发布的内容因处于审核中，请您在审核通过后再查看"), texts(org.robolectric.shadows.ShadowToast.getLatestToast().view))
    }

    @Test
    fun theRealmScreenOpenedByItsIntentShowsItsTitleAndGoesBack() {
        // Built with a bare intent, without extras, to show that the screen needs none to display
        // its title.
        val page = Robolectric.buildActivity(XiangWenSelectRealmActivity::class.java,
            Intent(app, XiangWenSelectRealmActivity::class.java)).setup().get()
        assertTrue(texts(page.window.decorView).contains("选择领域"))
        page.findViewById<View>(XwR.id.common_left)!!.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theConsumerModelLoadsTheConsumerRealmsAfterAll() {
        val loaded = ArrayList<List<String>>()
        ConsumerProtectionModel(object : IBaseModelListener<List<CustomerProtectionTypeBean.Datum>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<CustomerProtectionTypeBean.Datum>?, vararg pageResult: PagingResult) {
                loaded += data!!.map { it.name }
            }

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {}
        }).refresh()
        assertTrue(waitUntil { loaded.isNotEmpty() })
        // Compares the latest load, so earlier loads cannot decide the result.
        assertEquals(listOf("全部", "商品质量", "售后服务"), loaded.last())
    }

    @Test
    fun theConsumerComplaintsModelLoadsItsRealmsComplaintsWhenMadeAndFiltersReplied() {
        val pages = ArrayList<List<String>>()
        val model = CustomerProtectionViewPagerFragmentModel(object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pageResult: PagingResult) {
                pages += data!!.map { (it as ComplaintViewModel).let { row -> "${row.title} ${row.replyContent}" } }
            }

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {}
        }, "41")
        assertTrue(waitUntil { pages.isNotEmpty() })
        assertEquals(listOf("电饭煲用了一周就坏 已督促商家退换。", "超市售卖过期牛奶 null"), pages.last())
        // setReply("1") starts a second load that keeps only rows with a reply, which drops the
        // milk complaint.
        model.setReply("1")
        assertTrue(waitUntil { pages.size == 2 })
        assertEquals(listOf("电饭煲用了一周就坏 已督促商家退换。"), pages.last())
    }
}
