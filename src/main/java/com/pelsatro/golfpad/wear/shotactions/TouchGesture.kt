/*
 * Marks touched on the first press of every gesture, then waits again after each gesture ends.
 */
package com.pelsatro.golfpad.wear.shotactions

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.touchGesture(touched: MutableState<Boolean>) {
    awaitEachGesture {
        markTouchedOnDown(touched)
    }
}
