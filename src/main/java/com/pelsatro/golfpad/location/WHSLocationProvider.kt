package com.pelsatro.golfpad.location

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

/**
 * Executes [block] and runs it again with a backoff until it fails with [CancellationException] or
 * [MaxRetriesReached].
 */
@OptIn(ExperimentalTime::class)
private suspend inline fun doWithBackoff(
    step: Duration = 10.seconds,
    max: Duration = 10.minutes,
    maxAttempts: Int = Int.MAX_VALUE,
    block: () -> Unit,
) {
    // A new tracker per call, so every call starts again from the shortest wait.
    val tracker = BackoffTracker(step, max, maxAttempts)
    while (true) {
        // Any exception from block ends the loop; a normal return always leads to another wait.
        block()
        tracker.backoff()
    }
}
