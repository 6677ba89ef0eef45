/*
 * Draws a hole's hazard diagram with Compose by turning model positions, which count up from the
 * bottom, into scaled Dp distances from the top. For each hazard item it builds a coloured line,
 * its icons and its start/end labels inside DiagramLayout. It then adds the green flag, the green
 * label and an optional short view. All sizes are integer units multiplied by one scale factor.
 * When no scale is given, the factor comes from the screen width, so the same unit values fit
 * different watch sizes.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.wear.compose.material.Text
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.map.HazardDiagramItem
import com.pelsatro.golfpad.map.HazardsDiagramState
import com.pelsatro.golfpad.model.HoleLayup
import com.pelsatro.golfpad.proto.Poi

/**
 * Resolves a null scale to the screen-based default and delegates to the overload that takes a
 * non-null Float.
 */
@Composable
fun HazardsDiagram(
    modifier: Modifier,
    state: HazardsDiagramState,
    scale: Float? = null,
    invisibleItemsState: MutableState<Int>? = null,
    shortView: (@Composable BoxScope.() -> Unit)? = null
) = HazardsDiagram(
    modifier = modifier,
    state = state,
    scale = scale ?: getDefaultScale(),
    invisibleItemsState = invisibleItemsState,
    shortView = shortView
)

@Composable
fun HazardsDiagram(
    modifier: Modifier,
    state: HazardsDiagramState,
    scale: Float,
    invisibleItemsState: MutableState<Int>? = null,
    shortView: (@Composable BoxScope.() -> Unit)? = null
) {
    // Converts integer diagram units to Dp with the scale factor; for example, scale 1.5 and base
    // 2 give 3.dp.
    val span = { base: Int -> base * scale.dp }
    val labelLinePadding = span(integerResource(id = R.integer.hazards_diagram_label_line_padding))

    val config = state.hazardsDiagramConfiguration
    val iconSize = span(config.iconSize)
    val singlePointSize = span(config.singlePointSize)
    val lineWidth = span(2)
    val gradientHeight = span(64)
    val diagramStartWidth = span(12)
    val greenMargin = span(config.greenMargin)
    val greenIconSize = span(config.greenIconSize)
    // The label height that the configuration reserves above and below a line also sets the label
    // font size, via getFixedSp.
    val labelSize = span(config.labelOccupiesSpaceBottom + config.labelOccupiesSpaceTop)

    // Diagram positions are measured from the bottom; convert them to a distance from the top
    val positionToDp = { position: Int -> span(state.maxPosition - position) }

    val greenLabelSize = span(integerResource(id = R.integer.hazards_diagram_green_label_size))
    // Scales with the diagram like the other sizes; at scale 2 it is -17.5.dp.
    val greenLabelStartMargin = (scale * -8.75).dp
    // Places the green label 8 units closer than greenMargin; for example, greenMargin 10 units
    // gives 2 units.
    val greenLabelBottomMargin = -span(8) + greenMargin

    // DiagramLayout receives every position already converted to a top-based Dp offset, and it
    // also gets the column count so it can space the lines.
    DiagramLayout(
        modifier = modifier,
        columnsCount = state.columns.size,
        invisibleItemsState = invisibleItemsState,
        lineWidth = lineWidth,
        iconLineHeight = singlePointSize,
        gradientHeight = gradientHeight,
        greenMargin = greenMargin,
        greenPosition = positionToDp(state.greenPosition),
        shortViewTopPosition = positionToDp(state.maxReachPosition),
        lowestPosition = positionToDp(state.minPosition)
    ) {
        // colIdx is the same for every item in one inner list, so those items share a column.
        state.columns.forEachIndexed { colIdx, columns ->
            columns.forEach { col ->
                val color = getColor(col)

                // A higher model position means nearer the top, so end becomes topPos. For
                // example, with maxPosition 300, end 250 becomes 50 units from the top.
                val topPos = positionToDp(col.end)
                val bottomPos = positionToDp(col.start)

                // Carry-only items get a line anchored only at the top, and reach-only items get
                // one anchored only at the bottom.
                val diagramLine = when {
                    col.isOnlyCarry -> getDiagramLineOnlyCarry(topPos, color, colIdx)
                    col.isOnlyReach -> getDiagramLineOnlyReach(bottomPos, color, colIdx)
                    else -> getDiagramLine(topPos, bottomPos, color, colIdx)
                }
                // A null or UNKNOWN poi type gives no resource, so the item is drawn as a line and
                // labels only.
                val iconResId = getIconResource(col.poiType)
                if (iconResId != null) {
                    // Loads the painter once per item and reuses it for every icon area of that
                    // item.
                    val painter = painterResource(id = iconResId)
                    // Each icon area becomes its own Image, tied to this item's line and spanning
                    // the area's end to start.
                    col.iconAreas.forEach { iconArea ->
                        Image(
                            painter = painter,
                            contentDescription = col.poiType?.name,
                            modifier = Modifier
                                .scale(if (col.isMirror) -1f else 1f, 1f)
                                .height(iconSize)
                                .setIconData(
                                diagramStartWidth,
                                diagramLine,
                                positionToDp(iconArea.end),
                                positionToDp(iconArea.start)
                            )
                        )
                    }
                }

                // The start label sits at the bottom of the line (isTop false) and the end label
                // at the top; a null label is skipped.
                val labels = listOf(col.labelStart to false, col.labelEnd to true)
                labels.forEach { (label, isTop) ->
                    label?.let {
                        // Single points centre their label, while on a range the top label aligns
                        // to END and the bottom one to START.
                        val textAlign = when {
                            col.isSinglePoint -> DiagramColumnLayoutScope.LabelAlignment.CENTER
                            isTop -> DiagramColumnLayoutScope.LabelAlignment.END
                            else -> DiagramColumnLayoutScope.LabelAlignment.START
                        }
                        Text(
                            text = label,
                            modifier = Modifier.setLabelData(
                                labelLinePadding,
                                diagramLine,
                                textAlign,
                                col.isLayup
                            ),
                            color = Color.White,
                            fontSize = getFixedSp(labelSize)
                        )
                    }
                }
            }
        }

        // The flag's placement is left to the greenIcon modifier inside DiagramLayout.
        Image(
            painter = painterResource(id = R.drawable.map_diagram_flag),
            contentDescription = "Green position",
            modifier = Modifier.height(greenIconSize).greenIcon()
        )

        // orEmpty keeps the Text present even when the state has no green label.
        Text(
            text = state.greenLabel.orEmpty(),
            modifier = Modifier.wrapContentSize().greenLabel(greenLabelStartMargin, greenLabelBottomMargin),
            color = Color.White,
            fontSize = getFixedSp(greenLabelSize),
            fontWeight = FontWeight.Bold
        )

        // The caller's lambda is run with the Box's BoxScope as receiver, so it can use BoxScope
        // modifiers such as align.
        shortView?.run {
            Box(
                modifier = Modifier.shortView(),
                contentAlignment = Alignment.TopStart
            ) { this@run(this) }
        }
    }
}

/**
 * Screen width divided by the guide width gives the scale; a screen twice the guide width gives 2.
 */
@Composable
private fun getDefaultScale() =
    LocalConfiguration.current.screenWidthDp /
            dimensionResource(id = R.dimen.hazards_diagram_guide_screen_width).value

private fun getIconResource(poiType: Poi.PoiType?) = when (poiType) {
    Poi.PoiType.AIMING_TARGET -> R.drawable.map_diagram_aiming_target
    Poi.PoiType.DOGLEG -> R.drawable.map_diagram_dogleg
    Poi.PoiType.BUNKER -> R.drawable.map_diagram_sand
    Poi.PoiType.TREE -> R.drawable.map_diagram_tree
    Poi.PoiType.WATER -> R.drawable.map_diagram_water
    Poi.PoiType.WASTE_AREA -> R.drawable.map_diagram_waste_area
    null, Poi.PoiType.UNKNOWN -> null
}

/**
 * A layup colour overrides the poi-type colour whenever layup is set.
 */
@Composable
private fun getColor(col: HazardDiagramItem) = when (col.layup) {
    HoleLayup.FIRST -> Color.Red
    HoleLayup.SECOND -> Color.White
    HoleLayup.THIRD -> Color.Blue
    null -> colorResource(id = getColorRes(col.poiType))
}

/**
 * Null and UNKNOWN types fall back to the shared "other" colour.
 */
private fun getColorRes(poiType: Poi.PoiType?) = when (poiType) {
    Poi.PoiType.AIMING_TARGET -> R.color.hazards_diagram_aiming_target
    Poi.PoiType.DOGLEG -> R.color.hazards_diagram_dogleg
    Poi.PoiType.BUNKER -> R.color.hazards_diagram_sand
    Poi.PoiType.TREE -> R.color.hazards_diagram_tree
    Poi.PoiType.WATER -> R.color.hazards_diagram_water
    Poi.PoiType.WASTE_AREA -> R.color.hazards_diagram_waste_area
    null, Poi.PoiType.UNKNOWN -> R.color.hazards_diagram_other
}

/**
 * Density.toSp divides by the font scale, so text drawn at this size matches the Dp height
 * whatever the user's font-size setting.
 */
@Composable
private fun getFixedSp(size: Dp) = with(LocalDensity.current) { size.toSp() }
