package com.pelsatro.golfpad.wear.hazards

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Where the hazards diagram puts its columns, and how far it shifts them when it does not fit the screen. */
class DiagramLayoutStateTest {
    private fun state(round: Boolean = false, lowest: Int = 500, shortTop: Int = 200) =
        DiagramLayoutState(8, 2f, 3, 30f, round, 400, 8, 300, lowest, shortTop)

    @Test
    fun itemsSitBesideTheirColumnLine() {
        val state = state().apply { layoutWidth = 300 }
        // Column 1 of 3 in 300 px is centred at 150; the 8 px line reaches 4 px each side.
        assertEquals(156f, state.getCenter(1, isLeft = false, lineMargin = 2f), 0f)
        assertEquals(124f, state.getCenter(1, isLeft = true, width = 20f, lineMargin = 2f), 0f)
        assertEquals(54f, state.getCenter(0), 0f)
    }

    @Test
    fun roundScreensPushOuterColumnsDown() {
        assertEquals(113, state(round = true).getAdditionalScrollOffset(0))
        assertEquals(0, state(round = false).getAdditionalScrollOffset(0))
    }

    @Test
    fun aDiagramTallerThanTheScreenShiftsItsColumnsUpToTheShortView() {
        val state = state().apply { layoutHeight = 400; diagramOffset = 50 }
        assertFalse(state.diagramFitsHeight)
        // The short view starts at most 500 - (400 - 50) = 150 px down, so the columns move up by 150 - 50.
        assertEquals(150, state.shortDiagramTopOffset)
        assertEquals(-100, state.columnItemsOffset)
        state.layoutHeight = 500
        assertEquals(0, state.columnItemsOffset)
    }
}
