package com.pelsatro.golfpad.wear.utils.corutines

import kotlinx.coroutines.flow.Flow

/** A [Flow] that can also report its current value without collecting. */
class ValueFlow<out T>(
    private val wrapped: Flow<T>,
    private val currentValue: () -> T,
) : Flow<T> by wrapped {
    /**
     * Computed on every read; no value is cached.
     */
    val value: T
        get() = currentValue()
}
