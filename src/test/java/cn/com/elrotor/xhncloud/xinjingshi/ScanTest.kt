package cn.com.elrotor.xhncloud.xinjingshi

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.scanlibrary.R
import cn.com.elrotor.mobile.scanlibrary.ScanActivity
import cn.com.elrotor.mobile.scanlibrary.ScanResultActivity
import cn.com.elrotor.mobile.wxhn.scheme.SchemeActivity
import cn.com.elrotor.standin.StandInServer
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URLEncoder

/**
 * QR scan from a link (openScan): a picture from the album is decoded; a trusted address opens,
 * another opens inside the wrapper page, plain text shows on the result screen, no code is told.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 places this rule outside the compose rule, whose order is the default -1.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun secondStart() {
        restartRouter()
        returningUser()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // Granted in advance so neither the scan screen nor the album pick stops at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    /** The next started activity of [type], passing by the others. */
    private fun started(type: Class<*>): Intent {
        var intent = shadowOf(app).nextStartedActivity
        // Drains the started activities until one has the given class; intent!! fails the test if
        // the queue runs out first.
        while (intent != null && intent.component?.className != type.name) intent = shadowOf(app).nextStartedActivity
        return intent!!
    }

    /** A picture file holding [text] as a QR code, or a blank picture without one. */
    private fun picture(text: String?): File {
        // White background, so a blank picture decodes as no code.
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (text != null) {
            // The UTF-8 hint keeps non-ASCII text such as the Chinese card label intact in the
            // code.
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
            // Each set module of the 300×300 matrix becomes one black pixel.
            for (x in 0 until 300) for (y in 0 until 300) if (matrix[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        }
        // Every call writes the same cache file, replacing the previous picture.
        return File(app.cacheDir, "scan.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** From the running app: the scan link, the album, then [file] picked from it (camera and storage allowed). */
    private fun scanFromAlbum(file: File) {
        ActivityScenario.launch(SplashActivity::class.java)
        assertTrue(compose.waitForText("问政"))
        // The scheme screen turns the link into a start of ScanActivity; idling the main looper
        // lets that start happen before it is read.
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("xinjingshi://openScan"))).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val scan = Robolectric.buildActivity(ScanActivity::class.java, started(ScanActivity::class.java)).setup().get()
        scan.findViewById<TextView>(R.id.ivPhoto)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the album button must start an ACTION_PICK for a result, which is answered here
        // with the picture's file Uri.
        val pick = shadowOf(scan).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Polls the started activities until one is WebPageActivity and returns its url extra, or null
     * if waitUntil gives up first.
     */
    private fun openedPage(): String? {
        var url: String? = null
        waitUntil {
            // generateSequence stops at the first null, so each poll drains everything started so
            // far.
            url = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == WebPageActivity::class.java.name }?.getStringExtra("url")
            url != null
        }
        return url
    }

    @Test
    fun aTrustedAddressOpensAsItIs() {
        scanFromAlbum(picture("https://h5.news.example/live/8"))
        // An address on h5.news.example is opened unchanged.
        assertEquals("https://h5.news.example/live/8", openedPage())
    }

    @Test
    fun anUntrustedAddressOpensInsideTheWrapperPage() {
        scanFromAlbum(picture("https://other.example/a?b=c"))
        assertEquals("https://h5.news.example/scan/wrapper?url=" + URLEncoder.encode("https://other.example/a?b=c", "UTF-8"), openedPage())
    }

    @Test
    fun plainTextShowsOnTheResultScreen() {
        scanFromAlbum(picture("会员卡 2024-0815"))
        var result: Intent? = null
        assertTrue(waitUntil {
            result = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ScanResultActivity::class.java.name }
            result != null
        })
        // The result intent is launched separately so the screen's title and text can be read.
        ActivityScenario.launch<ScanResultActivity>(result!!).onActivity {
            assertEquals("会员卡 2024-0815", it.findViewById<TextView>(R.id.scan_result_text)!!.text.toString())
            assertEquals("扫描结果", it.findViewById<TextView>(R.id.common_title)!!.text.toString())
        }
    }

    @Test
    fun aPictureWithoutACodeIsTold() {
        scanFromAlbum(picture(null))
        // A blank picture ends in this toast and not in a started page.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "未识别到二维码" })
    }
}
