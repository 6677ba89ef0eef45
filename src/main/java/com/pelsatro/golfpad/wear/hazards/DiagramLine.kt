/*
 * Describes one vertical diagram line. Its top and bottom may be null. As a data class, equal
 * lines collapse into one entry in a set.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.ui.graphics.Color

data class DiagramLine(
    val top: Int?,
    val bottom: Int?,
    val color: Color,
    val columnIndex: Int
)
