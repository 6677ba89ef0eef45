/*
 * Turns the watch's rotary scroll events into scrolling of a ScrollableState. The events reach the
 * element only while it is focusable and focused, and the caller gets that focus by calling
 * requestFocus on the given FocusRequester.
 */
package com.pelsatro.golfpad.wear.utils

import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.rotary.onRotaryScrollEvent
import kotlinx.coroutines.launch

/** Scrolls [state] with the watch's rotary input; it arrives once [focusRequester] has focus. */
fun Modifier.rotaryScrollable(focusRequester: FocusRequester, state: ScrollableState): Modifier = composed {
    val scope = rememberCoroutineScope()
    // Each event scrolls by its vertical pixel amount inside a coroutine because scrollBy
    // suspends. Returning true marks the event as consumed.
    onRotaryScrollEvent { event ->
        scope.launch { state.scrollBy(event.verticalScrollPixels) }
        true
    }.focusRequester(focusRequester).focusable()
}
