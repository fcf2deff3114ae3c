package cn.com.elrotor.xhncloud.xinjingshi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.standin.StandInServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (see README): starts the stand-in server, launches the launcher activity as a
 * user's tap on the icon would, lets the first screen settle, then prints its visible texts and
 * writes a PNG of it. Not part of the test suite (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        println("stand-in server: " + StandInServer.start())
        try {
            if (System.getProperty("start.agreed") == "true") {
                // A returning user: agreed to the privacy terms, passed the checks, seen the guide.
                returningUser()
                BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
            }
            val scenario = ActivityScenario.launch(SplashActivity::class.java)
            // Step the main looper so that server answers (on other threads) get handled as they come.
            repeat(System.getProperty("start.wait", "4").toInt() * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                compose.waitForIdle()
                Thread.sleep(10)
            }
            compose.waitForIdle()
            System.getProperty("start.tab")?.takeIf { it.isNotEmpty() }?.let { tab ->
                // A tap on a bottom tab, then the same wait for its page.
                compose.onNodeWithText(tab).performClick()
                repeat(System.getProperty("start.wait", "4").toInt() * 10) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    compose.waitForIdle()
                    Thread.sleep(10)
                }
            }
            val texts = ArrayList<String>()
            compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { collectTexts(it, texts) }
            scenario.onActivity { texts.addAll(cn.com.elrotor.xhncloud.xinjingshi.texts(it.window.decorView).filter { text -> text.isNotEmpty() }) }
            println("visible texts:")
            texts.forEach { println("  $it") }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val png = File(System.getProperty("start.png", "target/start-screen.png")).absoluteFile
                FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screen: $png")
            }
        } finally {
            StandInServer.stop()
        }
    }

    private fun collectTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.children.forEach { collectTexts(it, out) }
    }
}
