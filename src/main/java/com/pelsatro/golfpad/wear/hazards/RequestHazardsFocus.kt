package com.pelsatro.golfpad.wear.hazards

import androidx.compose.ui.focus.FocusRequester

/** Requests focus for hazards rotary scrolling. */
suspend fun requestHazardsFocus(focusRequester: FocusRequester) {
    // Throws if the requester is not yet attached to a composed node.
    focusRequester.requestFocus()
}
