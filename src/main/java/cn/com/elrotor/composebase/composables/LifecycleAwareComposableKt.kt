/*
 * Exposes a Lifecycle's events as Compose State. A remembered state starts at ON_ANY, and an
 * observer registered while the composable is in composition writes each event into it.
 */
package cn.com.elrotor.composebase.composables

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    val mutableState = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // Keyed on the lifecycle, so a new lifecycle disposes the old observer and registers a new
    // one. A newly added observer also receives the events up to the current state, for example
    // ON_CREATE, ON_START and ON_RESUME.
    DisposableEffect(this) {
        val lifecycleEventObserver =
            LifecycleEventObserver { source, event->
                onLifecycleEvent(mutableState, source, event)
            }
        addObserver(lifecycleEventObserver)
        onDispose { removeObserver(lifecycleEventObserver) }
    }
    return mutableState
}

private fun onLifecycleEvent(
    mutableState: MutableState<Lifecycle.Event>,
    lifecycleOwner: LifecycleOwner,
    event1: Lifecycle.Event
){
    mutableState.value = event1
    Log.d("Lifecycle",event1.name)
}
