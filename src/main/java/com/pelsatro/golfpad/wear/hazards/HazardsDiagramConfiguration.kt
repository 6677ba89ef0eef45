/*
 * Builds the map module's hazards diagram configuration from integer resources. Values come
 * through a caller-supplied lookup function, so the same code works with any resource source.
 */
package com.pelsatro.golfpad.wear.hazards

import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.map.HazardsDiagramConfiguration

fun getHazardsDiagramConfiguration(integerResource: (Int) -> Int): HazardsDiagramConfiguration {
    val iconSize = integerResource(R.integer.hazards_diagram_icon_size)
    // Integer division truncates, e.g. a label size of 15 gives 7.
    val halfLabelSize = integerResource(R.integer.hazards_diagram_label_size) / 2
    // Arguments are positional and must follow the constructor's order. The first value is a fixed
    // literal, and the halved label size fills two consecutive slots.
    return HazardsDiagramConfiguration(
        2.0,
        integerResource(R.integer.hazards_diagram_icon_endline_offset),
        iconSize,
        integerResource(R.integer.hazards_diagram_max_icon_overlap),
        integerResource(R.integer.hazards_diagram_min_icon_bottom_space),
        halfLabelSize,
        halfLabelSize,
        integerResource(R.integer.hazards_diagram_line_width),
        integerResource(R.integer.hazards_diagram_green_icon_size),
        integerResource(R.integer.hazards_diagram_green_margin),
    )
}
