package flows

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration
import kotlin.time.TimeSource

/**
 * Passes values on at most once a period: a value arriving sooner waits out the rest of it. Upstream
 * conflation then keeps only the latest, so the last value is never lost.
 */
fun <T> Flow<T>.throttle(period: Duration): Flow<T> = flow {
    var last: TimeSource.Monotonic.ValueTimeMark? = null
    collect { value ->
        last?.let { val wait = period - it.elapsedNow(); if (wait.isPositive()) delay(wait) }
        emit(value)
        last = TimeSource.Monotonic.markNow()
    }
}
