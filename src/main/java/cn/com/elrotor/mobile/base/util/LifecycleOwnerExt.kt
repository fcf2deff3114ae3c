package cn.com.elrotor.mobile.base.util

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle owner (activity) behind a context, or null when there is none.
 */
fun Context.lifecycleOwner(): LifecycleOwner? {
    var context: Context? = this
    while (context != null) {
        if (context is LifecycleOwner) {
            return context
        }
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}
