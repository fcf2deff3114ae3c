/*
 * Starts the splash flow. On create it posts a NewSplashActivityEvent, lets content draw behind
 * the system bars, sets a black status bar and composes the current splash task under
 * ComposeTheme. The same event type is posted again on destroy.
 */
package cn.com.elrotor.composebase.splashactivity

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.rxbusevent.NewSplashActivityEvent
import cn.com.elrotor.composebase.theme.ComposeTheme

open class BaseSplashActivity : AppCompatActivity() {
    var viewModel: SplashViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RxBus.getInstance().post(NewSplashActivityEvent())
        // 显示导航栏，fitsSystemWindows 要设置为 false
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        setStatusBar(this, android.R.color.black, true)
        setContent {
            ComposeTheme {
                // Fetches the view model on each composition and keeps it in the field for code
                // outside composition.
                viewModel = viewModel()
                viewModel!!.executeCurrentTask()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().post(NewSplashActivityEvent())
    }
}
