/*
 * Builds an ambient lifecycle observer bound to MainActivity with the given callback.
 */
package com.pelsatro.golfpad.wear

import androidx.wear.ambient.AmbientLifecycleObserver

fun MainActivity.getAmbientLifecycleObserver(
    ambientLifecycleCallback: AmbientLifecycleObserver.AmbientLifecycleCallback
) = AmbientLifecycleObserver(this, ambientLifecycleCallback)
