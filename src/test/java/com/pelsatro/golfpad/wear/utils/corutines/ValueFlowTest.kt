/*
 * Values derived from a MutableStateFlow can be read as soon as the source is set, before anything
 * collects them, and can also be collected as ordinary flows. Reading the value never waits for a
 * collector.
 */
package com.pelsatro.golfpad.wear.utils.corutines

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The watch screens' view-model values: read now without collecting, and followed as they change. */
class ValueFlowTest {
    @Test
    fun mappedValuesAreReadNowAndFollowTheirSource() = runBlocking {
        val location = MutableStateFlow<String?>(null)
        val hasLocation = location.mapValue { it != null }
        assertEquals(false, hasLocation.value)
        location.value = "fix"
        assertEquals(true, hasLocation.value)
        assertEquals(true, hasLocation.first())

        val holes = MutableStateFlow(1)
        // flatMapValue switches to the value flow built for the source's latest value. After holes
        // becomes 2, the next element collected is "hole 2", not the earlier "hole 1".
        val perHole = holes.flatMapValue { hole -> valueFlowOf("hole $hole") }
        assertEquals("hole 1", perHole.value)
        holes.value = 2
        assertEquals(listOf("hole 2"), perHole.take(1).toList())
    }
}
