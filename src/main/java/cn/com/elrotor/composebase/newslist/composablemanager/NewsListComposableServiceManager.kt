/*
 * Loads every INewsListComposableService through ServiceLoader when the object is first used and
 * stores them by getType. A later service with the same type replaces an earlier one.
 */
package cn.com.elrotor.composebase.newslist.composablemanager

import java.util.HashMap
import java.util.ServiceLoader

/**
 * 列表中Item 的视图管理类
 *
 */
object NewsListComposableServiceManager {
    private var services: HashMap<String, INewsListComposableService<*>>? = hashMapOf()

    init {
        ServiceLoader.load(
            INewsListComposableService::class.java
        ).forEach { service ->
            services!!.put(service.getType(), service)
        }
    }

    fun getService(key: String): INewsListComposableService<*>? {
        return services?.get(key)
    }
}
