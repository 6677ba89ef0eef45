package com.pelsatro.golfpad.dataexport

import android.os.SystemClock
import android.view.View
import java.util.concurrent.TimeUnit

/** Unit of the interval updateButtonState guards a button's taps with. */
val buttonStyle: TimeUnit = TimeUnit.SECONDS

/**
 * Gives the button its click action, guarded: a tap within the interval after the last accepted
 * tap is ignored, so a quick double tap starts the action once.
 */
fun updateButtonState(button: View, interval: Long, unit: TimeUnit, action: () -> Unit) {
    var lastTap = 0L
    button.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastTap == 0L || now - lastTap >= unit.toMillis(interval)) {
            lastTap = now
            action()
        }
    }
}
