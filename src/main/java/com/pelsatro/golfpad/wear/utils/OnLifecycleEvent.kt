/*
 * Bridges Android lifecycle events into Compose: while the composable stays in the composition, an
 * observer sits on the current lifecycle owner and forwards each event to the callback. The
 * observer is removed when the composable leaves or the owner changes.
 */
package com.pelsatro.golfpad.wear.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Calls [onEvent] with each lifecycle event of the composition's owner while it is shown. */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Keeping the callback in updated state lets the observer call the newest lambda after a
    // recomposition without being registered again.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { owner, event -> eventHandler.value(owner, event) }
        lifecycle.addObserver(observer)
        // Removing the observer on dispose stops events from reaching a composable that has left,
        // or from coming from an owner that has been replaced.
        onDispose { lifecycle.removeObserver(observer) }
    }
}
