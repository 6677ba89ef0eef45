/*
 * Creates and transforms ValueFlow instances, pairing each flow with a getter that recomputes the
 * current value from its source on every read, and exposes one to Compose as State. The StateFlow
 * overloads read the StateFlow's own value.
 */
@file:JvmName("ValueFlowKt")

package com.pelsatro.golfpad.wear.utils.corutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

fun <T> valueFlowOf(value: T): ValueFlow<T> =
    ValueFlow(flowOf(value)) { value }

fun <T, R> ValueFlow<T>.mapValue(function: (T) -> R): ValueFlow<R> =
    ValueFlow(map { function(it) }) {
        function(value)
    }

@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> ValueFlow<T>.flatMapValue(function: (T) -> ValueFlow<R>): ValueFlow<R> =
    ValueFlow(transformLatest { emitAll(function(it)) }) {
        // Each read calls function again, building a new inner ValueFlow.
        function(value).value
    }


fun <T, R> StateFlow<T>.mapValue(function: (T) -> R): ValueFlow<R> =
    asValueFlow().mapValue(function)

@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> StateFlow<T>.flatMapValue(function: (T) -> ValueFlow<R>): ValueFlow<R> =
    ValueFlow(transformLatest { emitAll(function(it)) }) {
        function(value).value
    }

fun <T> StateFlow<T>.asValueFlow() =
    ValueFlow(this, this::value)

@Composable
fun <T> ValueFlow<T>.collectValueAsState(
    initial: T? = null
): State<T> {
    val initialValue = remember {
        // A null initial falls back to value; without keys, the first result is kept even if the
        // receiver changes.
        initial ?: value
    }

    // Keying on this restarts collection whenever a different ValueFlow is passed.
    return produceState(
        initialValue = initialValue,
        key1 = this,
    ) {
        this@collectValueAsState.collect {
            value = it
        }
    }
}
