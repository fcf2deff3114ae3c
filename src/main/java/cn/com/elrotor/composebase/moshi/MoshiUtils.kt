/*
 * Builds one shared Moshi when the object is first loaded and wraps it in helpers that read and
 * write JSON. Factories are registered in order: each polymorphic factory found through
 * ServiceLoader, then the default-value and default-collection factories, then the Kotlin
 * reflection factory last, so the others get the first chance at each type. The list and map
 * readers return an empty collection when parsing yields null.
 */
package cn.com.elrotor.composebase.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.lang.reflect.Type
import java.util.ServiceLoader

object MoshiUtils {
    var moshiBuild: Moshi

    init {
        val moshiBuilder = Moshi.Builder()

        //注册多态
        val iPolymorphicJsonAdapterFactories =
            ServiceLoader.load(IPolymorphicJsonAdapterFactory::class.java).iterator()
        // Each IPolymorphicJsonAdapterFactory declared as a service adds one factory; if none is
        // declared, none is added.
        while (iPolymorphicJsonAdapterFactories.hasNext()) {
            val factory: IPolymorphicJsonAdapterFactory<*> = iPolymorphicJsonAdapterFactories.next()
            moshiBuilder.add(factory.getPolymorphicFactory())
        }
        //注册默认value支持
        moshiBuilder.add(MoshiDefaultAdapterFactory.FACTORY)
        //注册默认集合支持
        moshiBuilder.add(MoshiDefaultCollectionJsonAdapter.FACTORY)
        //Kotlin类反射适配器
        moshiBuilder.addLast(KotlinJsonAdapterFactory())

        moshiBuild = moshiBuilder.build()
    }

    @JvmStatic
    fun getMoshi(): Moshi = moshiBuild

    @Throws(IOException::class)
    inline fun <reified T> fromJson(json: String): T? {
        return moshiBuild.adapter(
            T::class.java
        ).fromJson(json)
    }

    fun <T> fromJsonType(json: String, type: Type): T? {
        // Unchecked cast: if T does not match type, the error only shows where the result is used.
        return moshiBuild.adapter<Any>(type).fromJson(json) as T?
    }

    inline fun <reified T> fromJsonList(json: String): MutableList<T> {
        // Only the erased class of T is used, so any type arguments inside T are lost.
        val listType: Type = Types.newParameterizedType(MutableList::class.java, *arrayOf(T::class.java))
        return fromJsonType(json, listType) ?: mutableListOf()
    }

    inline fun <reified K, reified V> fromJsonMap(json: String): MutableMap<K, V> {
        val mapType: Type =
            Types.newParameterizedType(MutableMap::class.java, K::class.java, V::class.java)
        return fromJsonType(json, mapType) ?: mutableMapOf()
    }

    inline fun <reified T> toJson(value: T): String {
        val adapter: JsonAdapter<T> = moshiBuild.adapter(T::class.java)
        return adapter.toJson(value) ?: ""
    }

    fun <T> toJsonType(value: T, type: Type): String? {
        val adapter: JsonAdapter<T> =
            moshiBuild.adapter(type)
        // A null value throws here before Moshi is called.
        return adapter.toJson(value!!)
    }
}
