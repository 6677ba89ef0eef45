package com.pelsatro.golfpad.location

import kotlin.math.min
import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.delay

/** Tracks the number of failed attempts. */
@OptIn(ExperimentalTime::class)
internal class BackoffTracker(
    private val step: Duration = 10.seconds,
    private val max: Duration = 10.minutes,
    private val maxAttempts: Int = Int.MAX_VALUE,
) {
    private var attempt = 0

    /**
     * Waits amount of time determined by backoff function, at most [max]. If the recorded attempts
     * number has reached `maxAttempts - 1`, [MaxRetriesReached] exception is thrown instead. The
     * recorded attempts number is capped at 10.
     */
    suspend fun backoff() {
        // Throws before waiting once attempt reaches maxAttempts - 1, so maxAttempts = 3 allows
        // two waits and maxAttempts = 1 throws at once.
        if (attempt >= maxAttempts - 1) throw MaxRetriesReached
        // With the defaults the waits are 10s, 20s, 40s, up to 320s, then 640s is cut to the
        // 10-minute max.
        val delayTime = minOf(max, step * 2.0.pow(attempt))
        delay(delayTime)
        // Capping keeps the multiplier at most 2^10 = 1024.
        attempt = min(attempt + 1, 10)
    }

    /** Resets recorded attempts number. */
    fun reset() {
        attempt = 0
    }
}
