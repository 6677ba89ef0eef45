/*
 * Holds the measurements and per-pass collections for laying out the hazards diagram. Constructor
 * values fix the line width, the column count, screen shape and the total content height. The
 * mutable size and offset fields are assigned from outside, and the derived getters recompute from
 * them on each read. getCenter converts a column into an x coordinate, and
 * getAdditionalScrollOffset gives a round screen's edge cut-off.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.ranges.coerceAtMost

class DiagramLayoutState(
    val lineWidthPx: Int,
    val iconLineHeightPx: Float,
    val columnsCount: Int,
    val gradientHeight: Float,
    val isScreenRound: Boolean,
    val screenSize: Int,
    val greenMargin: Int,
    val greenPosition: Int,
    val lowestPosition: Int,
    shortDiagramTopOffset: Int,
) {
    val wrapContentHeight: Int = lowestPosition
    private val _shortDiagramTopOffset = shortDiagramTopOffset

    /**
     * These start at 0, so the derived getters below give meaningful results only after they are
     * assigned.
     */
    var layoutHeight: Int = 0
    var layoutWidth: Int = 0
    var scrollOffset: Int = 0
    var diagramOffset: Int = 0
    var greenIconSize: Int = 0
    val lines = LinkedHashSet<DiagramLine>()
    val iconLines = mutableListOf<Triple<Color, Size, Offset>>()
    val invisibleLines = mutableSetOf<DiagramLine>()

    val diagramFitsHeight: Boolean
        get() = wrapContentHeight <= layoutHeight

    private val visibleDiagramSize: Int
        get() = (layoutHeight - diagramOffset)

    /**
     * Example: content 500, layoutHeight 300, diagramOffset 40 gives visible 260 and maxOffset
     * 240.
     */
    private val maxOffset: Int
        get() = wrapContentHeight - visibleDiagramSize

    /**
     * With the numbers above, a stored offset of 300 is capped at 240.
     */
    val shortDiagramTopOffset: Int
        get() = _shortDiagramTopOffset.coerceAtMost(maxOffset)

    private val _columnItemsOffset: Int
        get() = diagramOffset - shortDiagramTopOffset

    /**
     * When the diagram does not fit, items shift by diagramOffset minus shortDiagramTopOffset. For
     * example, 40 - 240 = -200.
     */
    val columnItemsOffset: Int
        get() = if (diagramFitsHeight) 0 else _columnItemsOffset

    fun getCenter(
        columnIndex: Int = columnsCount / 2,
        isLeft: Boolean = false,
        width: Float = 0f,
        lineMargin: Float = 0f,
    ): Float {
        // For example, width 300 with 3 columns puts column 1's line at 150. lineWidthPx / 2 is
        // integer division, so odd widths round down. With isLeft, the item ends lineMargin px left of
        // the line.
        val columnWidth = layoutWidth.toFloat() / columnsCount
        return columnIndex * columnWidth + columnWidth / 2 + run {
            val lineHalfWidth = lineWidthPx / 2
            if (isLeft) -lineHalfWidth - width - lineMargin
            else lineHalfWidth + lineMargin
        }
    }

    /**
     * Only the three collections are emptied. Sizes and offsets keep their values.
     */
    fun clearSets() {
        invisibleLines.clear()
        lines.clear()
        iconLines.clear()
    }

    // Vertical cut-off of a round screen's edge at the given column.
    fun getAdditionalScrollOffset(columnIndex: Int): Int {
        if (!isScreenRound) return 0
        // Example with 3 columns and screenSize 400. Column 0 uses 0.15 and gives 0.1, round -0.9,
        // so the cut-off is 113. Column 2 is past half, uses 0.85 and gives 1.9, also 113. Column
        // 1 gives about 0.767, which works out to 6.
        val screenPercent = abs((columnIndex + if (columnIndex / columnsCount.toFloat() > 0.5f) 0.85 else 0.15) * 2f / columnsCount)
        val round = screenPercent - 1
        return ((1 - sqrt(1 - round * round)) * screenSize / 2).roundToInt()
    }
}
