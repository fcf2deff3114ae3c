/*
 * Provides an abstract base for models that fetch data through a subclass's loadData and report
 * results to one optional listener, keeping a Compose loading flag and, in paging mode, a page
 * counter. On construction it can first show JSON kept in a shared SharedPreferences file, or
 * bundled predefined JSON, parsed with Gson or Moshi into the subclass's first generic type and
 * passed to onSuccess as cached data, and then request fresh data. Subclasses end each load
 * through notifyResultToListeners or loadFail, which notify the listener, advance the page, write
 * the cache and clear the loading flag. refresh and loadNextPage set the flag and relaunch
 * loadData.
 */
package cn.com.elrotor.composebase.mvvm.model

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import androidx.annotation.CallSuper
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.moshi.MoshiUtils
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *<pre>
 *    tip    : 不支持外部修改Model里待请求的数据或其它状态
 *</pre>
 */
abstract class MvvmBaseModel<NETWORK_DATA, RESULT_DATA>(

    /**
     *     启动分页加载模式
     */
    private val isPaging: Boolean = false,

    /**
     *     启动缓存功能
     */
    private val cachePreferenceKey: String? = null,

    /**
     *     预置数据
     */
    private val apkPredefinedData: String? = null,

    /**
     *     是否使用moshi解析（默认gson）
     */
    private val isMoshi: Boolean = false,

    /**
     *     加载完成 or 失败 监听器
     */
    private val listener: IBaseModelListener<RESULT_DATA>? = null,

    /**
     *     是否自动加载缓存
     */
    private val isAutoLoadCacheAndLoad: Boolean = true,

    /**
     *     协程作用域
     */
    private val modelCoroutineScope: CoroutineScope = GlobalScope) : MvvmNetworkObserver<NETWORK_DATA> {
    val logTag = "MvvmBaseModel"

    /**
     * 加载状态，改动时会自动刷新UI
     */
    private val ldLoading = mutableStateOf(isAutoLoadCacheAndLoad)

    /**
     * Starts the cache-then-network load on the main dispatcher after a 10 ms delay, not inside
     * the constructor, which still has page and firstPage below this block to initialize;
     * ldLoading already starts true here.
     */
    init {
        if (isAutoLoadCacheAndLoad) {
            modelCoroutineScope.launch(Dispatchers.Main) {
                delay(10)
                getCachedDataAndLoad()
            }
        }
    }

    private val firstPage = 1
    /**
     * This is the next page to request. refresh resets it to firstPage, and in paging mode each
     * non-cached, non-empty list result adds one.
     */
    @JvmField
    protected var page = 1
    /**
     * Every model writes to this one file, so cachePreferenceKey values must differ between models
     * or they overwrite each other.
     */
    val preferenceName = "network_api_module_basic_data_preference"

    /**
     * Without a cache key, this goes straight to loadData. A stored value that parses to non-null
     * is reported as cached, then loadData runs and the method returns. An empty, null-parsing or
     * failing stored value falls through to the predefined JSON, and loadData runs afterwards in
     * any case.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun getCachedDataAndLoad() {
        Log.d(logTag, "getCachedDataAndLoad start${this}")
        if (TextUtils.isEmpty(cachePreferenceKey)) {
            loadData()
        } else {
            // A missing key reads back as the empty default, which takeIf drops.
            readFromPreferences(cachePreferenceKey)?.takeIf { !TextUtils.isEmpty(it) }?.also { savedString ->
                var data: Any? = null
                try {
                    data = if (isMoshi) {
                        // resolveDataClass gives null for a generic argument such as List<Item>.
                        // The !! then throws, and the catch falls through to the predefined data.
                        MoshiUtils.fromJsonType(savedString, resolveDataClass(this)!!)
                    } else {
                        Gson().fromJson(savedString, resolveDataClass(this))
                    }
                    Log.d(logTag, "getCachedDataAndLoad savedString $savedString")
                    data?.also {
                        Log.d(logTag, "getCachedDataAndLoad savedString $it")
                        onSuccess(it as NETWORK_DATA, true)
                        // isCacheEnabledOrTrue always returns true, so a network load always
                        // follows shown cache data.
                        if (isCacheEnabledOrTrue()) {
                            loadData()
                        }
                        // 已加载缓存，结束
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 如果有预置数据，拿预置数据跟新到页面
            if (!TextUtils.isEmpty(apkPredefinedData)) {
                var data: Any? = null
                try {
                    data = if (isMoshi) {
                        MoshiUtils.fromJsonType(apkPredefinedData!!, resolveDataClass(this)!!)
                    } else {
                        Gson().fromJson(apkPredefinedData, resolveDataClass(this))
                    }
                    // Unlike stored cache, predefined data does not return early, and loadData
                    // still runs below.
                    data?.also {
                        onSuccess(it as NETWORK_DATA, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            loadData()
        }
    }

    /**
     * 子类从这里加载数据，以及处理
     */
    protected abstract suspend fun loadData()

    /**
     * 协程运行block
     * @param isInMainCoroutine 判断当前是否需要在主协程
     */
    private fun runBlock(isInMainCoroutine: Boolean, block: () -> Unit) {
        // If true, the block is posted to the main dispatcher and runs later. If false, it runs at
        // once on the caller's thread.
        if (isInMainCoroutine) {
            modelCoroutineScope.launch(Dispatchers.Main) {
                block()
            }
        } else {
            block()
        }
    }

    /**
     * ldLoading is Compose state, so composables that read isLoading recompose on this write.
     */
    fun setLoading(isLoading: Boolean) {
        ldLoading.value = isLoading
    }

    /**
     * commit writes synchronously, blocking the caller until the value is stored. This method is
     * paired with readFromPreferences on the same file.
     */
    open fun saveToPreferences(key: String?, value: String?) {
        val editor: SharedPreferences.Editor =  ComposeBaseApplication.application!!.getSharedPreferences(preferenceName, 0).edit()
        editor.putString(key,value)
        editor.commit()
    }

    private fun saveToCache(data: NETWORK_DATA?) {
        data?.also {
            // Null data is never cached. Moshi needs the resolved class, so with Moshi the write
            // is skipped when it is null, while Gson serializes the runtime object.
            if (isMoshi && resolveDataClass(this) == null) return
            saveToPreferences(cachePreferenceKey,
                if (isMoshi) {
                    MoshiUtils.toJsonType(
                        it, resolveDataClass(this)!!
                    )
                } else {
                    Gson().toJson(it)
                })
        }

    }

    /**
     * 管理网络请求的Disposable
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * 添加网络请求的Disposable
     */
    fun addDisposable(d: Disposable?) {
        if (d == null) {
            return
        }
        // The composite is created lazily on the first non-null Disposable.
        if (null == compositeDisposable) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(d)
    }

    /**
     * 注销所有Disposable
     */
    @CallSuper
    fun clearDisposables() {
        // Once disposed, the same composite stays in place, and RxJava disposes anything later
        // added to it immediately.
        if (compositeDisposable?.isDisposed == false) {
            compositeDisposable?.dispose()
        }
    }

    /**
     * 解析泛型类型
     */
    @Suppress("UNCHECKED_CAST")
    fun resolveDataClass(obj: Any): Class<*>? {
        // Only the direct superclass is read. For class M : MvvmBaseModel<Foo, Bar>(), index 0 is
        // Foo. An extra subclass layer, a type variable or a parameterized argument gives null.
        val genericSuperclass = obj::class.java.genericSuperclass
        if (genericSuperclass is java.lang.reflect.ParameterizedType) {
            val actualTypeArguments = genericSuperclass.actualTypeArguments
            if (actualTypeArguments.isNotEmpty()) {
                actualTypeArguments[0].let {
                    if (it is Class<*>) {
                        return it
                    }
                }
            }
        }
        return null
    }

    open fun readFromPreferences(key: String?): String? {
        val sharedPreferences = ComposeBaseApplication.application!!.getSharedPreferences(preferenceName, 0)
        // An absent key returns the empty string, not null.
        return sharedPreferences.getString(key, "")
    }

    fun getCurrentPage() = page

    fun isLoading() = ldLoading.value

    fun isPaging() = isPaging

    /**
     * 判断接口返回的数据是否对外来说是首屏数据
     */
    protected fun isFirstPage(): Boolean = page == firstPage

    /**
     * 当前请求的页码
     */
    protected val pageNumber: Int
        get() = page

    /**
     * 通知监听器加载失败，并结束加载状态
     */
    @SuppressLint("CheckResult")
    protected fun loadFail(msg: String?, code: Int = 0) {
        // This runs on the main dispatcher. In paging mode the flags are (true, whether page is
        // firstPage, false). page is never advanced here, and loading is cleared even without a
        // listener.
        modelCoroutineScope.launch(Dispatchers.Main) {
            listener?.also {
                if (isPaging()) {
                    it.onLoadFail(
                        this@MvvmBaseModel,
                        BaseBean(0, code, msg), PagingResult(
                            true,
                            page == firstPage,
                            false
                        )
                    )
                } else {
                    it.onLoadFail(
                        this@MvvmBaseModel,
                        BaseBean(0, code, msg),
                    )
                }
            }
            setLoading(false)
        }
    }

    /**
     * 请求失败时，以错误信息通知监听器
     */
    protected fun showError(msg: String?) = loadFail(msg)

    fun loadNextPage() {
        // The in-progress guard applies only when a listener exists. loadData runs in the scope's
        // own context, which for the default GlobalScope is Dispatchers.Default, not main.
        if (isLoading() && listener != null) return
        Log.d(logTag, "loadNextPage${this}")
        setLoading(true)
        modelCoroutineScope.launch {
            loadData()
        }
    }

    /**
     * 1. 通知监听器
     * 2. 分页模式管理页码
     * 3. 数据缓存【非预置数据|分页：刷新时|普通模式：每次加载】
     */
    @SuppressLint("CheckResult")
    protected fun notifyResultToListeners(
        data: NETWORK_DATA?,
        result: RESULT_DATA?, fromCache: Boolean
    ) {
        // Network results are posted to main. Cached results run inline, and getCachedDataAndLoad
        // already calls from main.
        runBlock(!fromCache) {
            listener?.also {
                if (isPaging()) {
                    // Paging mode requires RESULT_DATA to be a List, or the cast throws. A network
                    // page 1 with 3 items gives (false, true, true). An empty list on page 2 gives
                    // (true, false, false). A null result gives (true, page == firstPage, false),
                    // and cached data always gives (false, true, true).
                    PagingResult(
                        if (fromCache) {
                            false
                        } else {
                            result?.let { mlist ->
                                (mlist as List<*>).isEmpty()
                            } ?: true
                        },
                        if (fromCache) {
                            true
                        } else {
                            page == firstPage
                        },
                        if (fromCache) {
                            true
                        } else {
                            result?.let { mlist ->
                                (mlist as List<*>).size > 0
                            } ?: false
                        }
                    ).also { pagingResult ->
                        it.onLoadFinish(
                            this@MvvmBaseModel,
                            result, pagingResult
                        )
                    }
                } else {
                    it.onLoadFinish(this@MvvmBaseModel, result)
                }
            }
            if (isPaging()) {
                if (!TextUtils.isEmpty(cachePreferenceKey)) {
                    // In paging mode, only network results for the first page are cached, so a
                    // refresh overwrites the cache and later pages never do.
                    if (isFirstPage() && !fromCache) {
                        // 正常环境 fromCache == false
                        saveToCache(data)
                    }
                }
                if (!fromCache) {
                    // 正常环境 fromCache == false
                    result.also { data ->
                        if (data is List<*>) {
                            // Page 2 returning 5 items moves page to 3. An empty list leaves page
                            // unchanged, so the next loadNextPage requests the same page again.
                            if (data.size > 0) {
                                page++
                            }
                        }
                    }
                }
            } else {
                // Outside paging mode, every network result replaces the cached value.
                if (!TextUtils.isEmpty(cachePreferenceKey) && !fromCache) {
                    saveToCache(data)
                }
            }
            // Cached results keep loading true because a network load follows them.
            if (!fromCache) {
                setLoading(false)
            }
        }
    }

    /**
     * 重置页码，然后自动加载数据刷新页面
     */
    open fun refresh() {
        if (isLoading() && listener != null) return
        Log.d(logTag, "refresh${this}")
        // The page is reset before loading starts, so isFirstPage is true when loadData runs.
        if (isPaging()) {
            page = firstPage
        }
        setLoading(true)
        modelCoroutineScope.launch {
            loadData()
        }
    }

    /**
     * 读取缓存后始终继续请求数据
     */
    protected fun isCacheEnabledOrTrue(): Boolean {
        // Because this always returns true, the branch that uses it in getCachedDataAndLoad is
        // always taken.
        return true
    }
}
