/*
 * Waits for a gesture's first pointer press, then flags the screen as touched.
 */
package com.pelsatro.golfpad.wear.shotactions

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal suspend fun AwaitPointerEventScope.markTouchedOnDown(touched: MutableState<Boolean>) {
    // Accepts presses that other handlers already consumed.
    awaitFirstDown(requireUnconsumed = false)
    touched.value = true
}
