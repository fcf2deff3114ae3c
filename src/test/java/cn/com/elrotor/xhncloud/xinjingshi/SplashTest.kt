/*
 * Covers the splash flow a launch passes through: a signature warning, the privacy agreement, the
 * first-run guide, and what a returning user skips. Every test launches SplashActivity afresh, and
 * all but the last one meet the signature warning first, so they dismiss it through
 * startPastSignatureCheck. Time-driven steps are moved on by stepping Robolectric's main looper,
 * and for the guide the Compose clock as well. catchExit swaps in a SecurityManager, so a disagree
 * that ends the process becomes a status the test can check.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The splash from the launcher: signature check, privacy agreement, guide, then the rest.
 */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * An empty rule finds nodes in the activity launched by ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Its order is lower than the compose rule's default, so this rule wraps it.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    /**
     * Runs each main-looper task that falls due within the span, such as a delayed post, then lets
     * Compose settle.
     */
    private fun idle(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        compose.waitForIdle()
    }

    /** The signature check fails here (no signing certificate): its warning moves on after OK. */
    private fun startPastSignatureCheck(): ActivityScenario<SplashActivity> {
        // The OK click dismisses the warning before its timer runs out.
        val scenario = ActivityScenario.launch(SplashActivity::class.java)
        compose.onNodeWithText("签名校验").assertExists()
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        return scenario
    }

    @Test
    fun firstStartShowsThePrivacyAgreement() {
        // The agreement is shown only once the warning has been dismissed.
        startPastSignatureCheck()
        compose.onNodeWithText("欢迎使用").assertExists()
        compose.onNodeWithText("同意").assertExists()
        compose.onNodeWithText("不同意并退出").assertExists()
    }

    @Test
    fun signatureWarningMovesOnByItselfAfterThreeSeconds() {
        ActivityScenario.launch(SplashActivity::class.java)
        compose.onNodeWithText("签名校验").assertExists()
        // Three seconds of looper time let the warning's delayed step fire.
        idle(3)
        compose.onNodeWithText("签名校验").assertDoesNotExist()
        compose.onNodeWithText("同意").assertExists()
    }

    @Test
    fun agreeingStoresTheAgreementAndGoesOn() {
        startPastSignatureCheck()
        compose.onNodeWithText("同意").performClick()
        compose.waitForIdle()
        // Agreeing stores this flag as true.
        assertTrue(SharedPreferencesTools.getCommonDataBoolean("privacy_policy_pref_key_v2", false))
        compose.onNodeWithText("同意").assertDoesNotExist()
        // The guide that follows shows once: its first run cancels it for the next start.
        assertFalse(SharedPreferencesTools.isShowGuide(null, "showhelp_9_1"))
    }

    @Test
    fun firstRunGuideShowsItsPagesAndItsLastButtonRunsTheRestOfTheSplash() {
        val scenario = startPastSignatureCheck()
        compose.onNodeWithText("同意").performClick()
        // The pager may animate without end; step its clock by hand.
        compose.mainClock.autoAdvance = false
        // Moves the looper and the Compose clock together in 100 ms slices; 2000 gives 20 slices,
        // and 150 gives 2, so the time rounds up to a whole slice.
        fun advance(millis: Long) {
            for (step in 0 until millis step 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                compose.mainClock.advanceTimeBy(100)
            }
        }
        advance(2000)
        // The main page already builds behind the guide; its tabs are clickable too.
        val guideButton = hasClickAction() and !SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        // The first page has no button; the last one has.
        compose.onAllNodes(guideButton).assertCountEquals(0)
        // One swipe reaches a page that has a button.
        compose.onRoot().performTouchInput { swipeLeft() }
        advance(1500)
        compose.onAllNodes(guideButton).onFirst().performClick()
        advance(3000)
        scenario.onActivity {
            val viewModel = it.viewModel!!
            // The current index sits on the last task, so the guide's button ran the splash steps
            // through to their end.
            assertEquals(viewModel.tasks.size - 1, viewModel.currentIndex.value)
        }
        compose.onAllNodes(guideButton).assertCountEquals(0)
    }

    @Test
    fun disagreeingLeavesTheApp() {
        startPastSignatureCheck()
        // Exit status 0 shows that the disagree button asked the JVM to end normally.
        val exitStatus = catchExit {
            compose.onNodeWithText("不同意并退出").performClick()
            compose.waitForIdle()
        }
        assertEquals(0, exitStatus)
        // No agreement is stored after disagreeing.
        assertFalse(SharedPreferencesTools.getCommonDataBoolean("privacy_policy_pref_key_v2", false))
    }

    @Test
    fun secondStartSkipsTheAgreement() {
        returningUser()
        ActivityScenario.launch(SplashActivity::class.java)
        compose.waitForIdle()
        // A returning user sees neither the warning nor the agreement.
        compose.onAllNodesWithText("签名校验").assertCountEquals(0)
        compose.onAllNodesWithText("同意").assertCountEquals(0)
    }

    /** Runs [block] and returns the status it asked the JVM to exit with, stopping the exit. */
    @Suppress("DEPRECATION", "removal")
    private fun catchExit(block: () -> Unit): Int? {
        // Thrown from checkExit to carry the requested status out of block.
        class Exit(val status: Int) : SecurityException()
        // The previous manager is put back in finally, whether block returns or throws.
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            /**
             * Every other check is allowed, so only the exit is intercepted.
             */
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        try {
            block()
        } catch (e: Throwable) {
            // Framework code may wrap the Exit, so the cause chain is walked; any other error is
            // rethrown unchanged.
            var cause: Throwable? = e
            while (cause != null && cause !is Exit) cause = cause.cause
            if (cause is Exit) return cause.status
            throw e
        } finally {
            System.setSecurityManager(previous)
        }
        // Null means block finished without asking to exit.
        return null
    }
}
