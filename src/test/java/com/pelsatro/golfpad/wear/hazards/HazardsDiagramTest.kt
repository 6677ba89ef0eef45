package com.pelsatro.golfpad.wear.hazards

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.dp
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.wear.WearRunner
import com.pelsatro.golfpad.wear.hazards.DiagramColumnLayoutScope.LabelAlignment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The hazards diagram's sizes from the watch's integer resources, where it puts its columns, and how far it shifts them
 * when it does not fit the screen.
 */
@RunWith(WearRunner::class)
@Config(application = Application::class)
class HazardsDiagramTest {
    @Test
    fun labelsSitAtTheEndsOfTheirLineAndIconsInTheirAreaOrAreCountedHidden() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val at = mutableMapOf<String, Pair<Float, Float>>()
        val hidden = mutableStateOf(-1)
        fun Modifier.track(name: String) = onGloballyPositioned { c -> at[name] = c.positionInParent().let { it.x to it.y } }
        activity.setContent {
            DiagramLayout(
                Modifier.size(300.dp, 300.dp), columnsCount = 3, invisibleItemsState = hidden, lineWidth = 8.dp,
                iconLineHeight = 2.dp, gradientHeight = 10.dp, greenMargin = 8.dp, greenPosition = 0.dp,
                shortViewTopPosition = 0.dp, lowestPosition = 300.dp,
            ) {
                val line = getDiagramLine(100.dp, 200.dp, Color.Green, 1)
                Box(Modifier.size(10.dp).setLabelData(10.dp, line, LabelAlignment.START).track("start"))
                Box(Modifier.size(10.dp).setLabelData(10.dp, line, LabelAlignment.END).track("end"))
                Box(Modifier.size(10.dp).setIconData(12.dp, line, 110.dp, 150.dp).track("icon"))
                // Its icon area lies below the 300 dp layout, so the icon is not placed and the line counts as hidden.
                Box(Modifier.size(10.dp).setIconData(12.dp, getDiagramLine(350.dp, 380.dp, Color.Red, 0), 350.dp, 380.dp))
            }
        }
        ShadowLooper.idleMainLooper()
        // The host runs at density 1, so dp are px. Column 1 of 3 is centred at 150 with a 4 px half line; labels sit
        // left of it (150 - 4 - 10 - 10), the icon right of it (150 + 4 + 12).
        assertEquals(126f to 195f, at["start"])
        assertEquals(126f to 95f, at["end"])
        // Without scrolling the icon rises to the top of its 110..150 area, centred: 110 - 5.
        assertEquals(166f to 105f, at["icon"])
        assertEquals(1, hidden.value)
    }

    @Test
    fun configurationReadsTheDiagramSizesFromTheResources() {
        val ints = mapOf(
            R.integer.hazards_diagram_icon_size to 20, R.integer.hazards_diagram_label_size to 15,
            R.integer.hazards_diagram_max_icon_overlap to 4, R.integer.hazards_diagram_min_icon_bottom_space to 4,
            R.integer.hazards_diagram_icon_endline_offset to 3, R.integer.hazards_diagram_line_width to 2,
            R.integer.hazards_diagram_green_icon_size to 24, R.integer.hazards_diagram_green_margin to 10,
        )
        val config = getHazardsDiagramConfiguration { ints.getValue(it) }
        assertEquals(2.0, config.scale, 0.0)
        assertEquals(20, config.iconSize)
        assertEquals(3, config.iconEndLineOffset)
        // Half of the 15 label size, above and below the label's position.
        assertEquals(7, config.labelOccupiesSpaceTop)
        assertEquals(7, config.labelOccupiesSpaceBottom)
        assertEquals(2, config.singlePointSize)
        assertEquals(24, config.greenIconSize)
        assertEquals(10, config.greenMargin)
        // Icons keep 10 - 4 - 3 = 3 px, labels 7 + 7 - (10 - 3) = 7 px: the larger gap survives collapsing.
        assertEquals(7, config.maxDistanceInSameColumn)
        assertEquals(30, config.scale(15.2))
    }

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
