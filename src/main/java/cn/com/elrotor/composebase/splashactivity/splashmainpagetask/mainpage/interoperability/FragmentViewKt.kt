/*
 * Calls the first member function of the static type T with the given name through reflection,
 * lifting access checks; null means no match or a null result.
 */
@file:JvmName("FragmentViewKt")

package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability

import kotlin.reflect.full.memberFunctions
import kotlin.reflect.jvm.isAccessible

/**
 * 通过反射按名称调用T的成员函数，找不到时返回null
 */
inline fun <reified T : Any> T.invokeMethodByName(name: String, vararg args: Any): Any? {
    val target = T::class.memberFunctions.find { it.name == name }
    target?.let {
        it.isAccessible = true
        return it.call(this, *args)
    }
    return null
}
