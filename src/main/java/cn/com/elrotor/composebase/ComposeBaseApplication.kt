/*
 * Serves as an abstract base Application that, in non-debug builds, installs a Cockroach exception
 * handler and runs component initialisers found through ServiceLoader. onCreate stores the
 * instance in the companion so the static application getter works, then installs the handler.
 * Subclasses supply the app id and the debug and privacy flags, then call one of the three
 * handleApplicationInit methods. The privacy-agreed one first works out, once, whether the current
 * process is the main one and passes that to every initialiser.
 */
package cn.com.elrotor.composebase

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Process
import android.util.Log
import android.util.Pair
import android.widget.Toast
import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.noforceclose.cockroach.Cockroach
import cn.com.elrotor.composebase.noforceclose.cockroach.ExceptionHandler
import java.util.ServiceLoader

abstract class ComposeBaseApplication : Application() {
    /**
     * ServiceLoader finds providers lazily and caches them, so each handle method loops over the
     * same initialiser instances, which are created on first use.
     */
    private val sApplicationInitHandlers =
        ServiceLoader.load(IApplicationInitHandler::class.java)
    /**
     * Three states: null until worked out, 1 for the main process and 0 for any other.
     * setMainProcess lets a subclass preset it, so the process-name lookup in
     * handleApplicationInitWithPrivacyAgreed is skipped.
     */
    private var isMainProcess: Int? = null
    abstract fun getApplicationId(): String

    /**
     * 是否开启调试模式
     */
    abstract fun isDebug(): Boolean

    /**
     * 是否[已同意隐私协议]
     */
    abstract fun isPrivacyAgreementAgreed(): Boolean
    abstract fun onEvent(key: String, vararg parameters: Pair<String, Any>?)

    /**
     * 刷新页面的背景图 Url
     */
    abstract fun getRefreshBackgroundImageUrl(): MutableState<String>

    /**
     * 主题背景图 drawable
     */
    abstract fun getThemeBackgroundDrawable(): Int

    override fun onCreate() {
        super.onCreate()
        // Set before install, so the Cockroach install call and the static application getter both
        // see this instance.
        sApplication = this
        if (!isDebug()) {
            install()
        }
    }

    private fun install() {
        val defaultUncaughtExceptionHandler =
            Thread.getDefaultUncaughtExceptionHandler()
        Toast.makeText(this, "", Toast.LENGTH_SHORT)
        Cockroach.install(sApplication,object : ExceptionHandler() {
            override fun onUncaughtException(thread: Thread, throwable: Throwable) {
                Log.e(
                    "AndroidRuntime",
                    "--->onUncaughtExceptionHappened:$thread<---",
                    throwable
                )
            }

            override fun onMainThreadException(e: Throwable) {
                val mainThread = Looper.getMainLooper().thread
                Log.e(
                    "AndroidRuntime",
                    "--->onUncaughtExceptionHappened:$mainThread<---",
                    e
                )
                // After logging, the original error is swapped for a new RuntimeException and
                // passed to the handler that was the default before install, so that handler sees
                // a main-thread crash without the original throwable.
                defaultUncaughtExceptionHandler.uncaughtException(
                    mainThread,
                    RuntimeException("black screen")
                )
            }

            protected override fun handleThrowable(throwable: Throwable) {
                throwable.printStackTrace()
            }

            protected override fun onIdle() {
                //nothing
            }
        })
    }

    fun getProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns null when the system gives no process list or when no entry matches this pid; a
        // matching entry with a null name is skipped.
        val processInfos = am.runningAppProcesses ?: return null
        for (processInfo in processInfos) {
            if (processInfo.pid == Process.myPid()) {
                if (null != processInfo.processName) {
                    return processInfo.processName
                }
            }
        }
        return null
    }

    protected fun setMainProcess(isMainProcess: Int?) {
        this.isMainProcess = isMainProcess
    }

    protected fun isMainProcess(): Int? {
        return isMainProcess
    }

    fun handleApplicationInitWhetherPrivacyAgreedOrNot() {
        //初始化所有各个组件中的默认服务
        for (init in sApplicationInitHandlers) {
            // Each initialiser's run time in milliseconds is logged with its class name, for
            // example 15:com.example.Init.
            val initTimeMillis = System.currentTimeMillis()
            init.onApplicationInitWhetherPrivacyAgreedOrNot(this)
            Log.d(
                "AgreedOrNot",
                (System.currentTimeMillis() - initTimeMillis).toString() + ":" + init.javaClass.name
            )
        }
    }

    fun handleApplicationInitWithPrivacyAgreed() {
        if (null == isMainProcess) {
            val processName = getProcessName(this)
            if (null != processName) {
                // For example, a process named exactly as the application id gives 1, while
                // app.id:remote gives 0. If the name cannot be found, the field stays null,
                // initialisers receive false, and the lookup is tried again on the next call.
                isMainProcess =
                    if (processName == getApplicationId()) 1 else 0
            }
        }

        //初始化所有各个组件中的默认服务
        for (init in sApplicationInitHandlers) {
            val initTimeMillis = System.currentTimeMillis()
            init.onApplicationInitWithPrivacyAgreed(this, isMainProcess == 1)
            Log.d(
                "Agreed",
                (System.currentTimeMillis() - initTimeMillis).toString() + ":" + init.javaClass.name
            )
        }
    }

    fun handleApplicationInitWithPrivacyDenied(application: ComposeBaseApplication?) {
        //初始化所有各个组件中的默认服务
        for (init in sApplicationInitHandlers) {
            init.onApplicationInitWithPrivacyDenied(this)
        }
    }

    companion object {
        @JvmField
        var sIsXinhunan: Boolean = false
        @JvmField
        var sAppName: String? = null
        @JvmField
        var sAppVersionName: String? = null
        @JvmField
        var sAppVersionCode = 0
        private var sApplication: ComposeBaseApplication? = null
        fun setApplication(application: ComposeBaseApplication?) {
            sApplication = application
        }

        @JvmStatic
        val application: ComposeBaseApplication?
            get() = sApplication
    }
}
