/*
 * Lays out and draws a vertical column diagram in a custom Compose layout. Children are sorted by
 * their DiagramData parent data into a green icon, its label, a short view and per-column icon and
 * label items. Each is placed from positions kept in one shared DiagramLayoutState. Placement
 * fills that state's line, icon-tick and invisible-line collections, and the draw-behind pass
 * reads them to paint column lines. Those lines are clipped around the green icon and faded over
 * gradientHeight wherever a line has only one end.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun DiagramLayout(
	modifier: Modifier,
	columnsCount: Int,
	invisibleItemsState: MutableState<Int>? = null,
	lineWidth: Dp,
	iconLineHeight: Dp,
	gradientHeight: Dp,
	greenMargin: Dp,
	greenPosition: Dp,
	shortViewTopPosition: Dp,
	lowestPosition: Dp,
	content: @Composable DiagramColumnLayoutScope.() -> Unit,
) {
	val configuration = LocalConfiguration.current
	// A new state is built on every recomposition from the pixel-converted parameters; measuring,
	// placing and drawing all read and write this single instance.
	val state = with(LocalDensity.current) {
		DiagramLayoutState(
			lineWidth.roundToPx(),
			iconLineHeight.toPx(),
			columnsCount,
			gradientHeight.toPx(),
			configuration.isScreenRound,
			configuration.screenHeightDp.dp.roundToPx(),
			greenMargin.roundToPx(),
			greenPosition.roundToPx(),
			lowestPosition.roundToPx(),
			shortViewTopPosition.roundToPx(),
		)
	}
	// Drawing reads the collections filled during placement, so it relies on placement having run
	// first in the same frame.
	Layout(
		modifier = modifier.drawWithCache { onDrawBehind { drawLines(state) } },
		content = {
			content(DiagramColumnLayoutScope)
		}
	) { measurables, constraints ->
		state.layoutWidth = constraints.maxWidth
		state.layoutHeight = constraints.maxHeight

		// Children may measure smaller than the layout; only the maximums are passed on.
		val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)

		val placeables = measurables.map { it.measure(childConstraints) }

		// Each entry pairs a column item with its precomputed x and y, kept until placement when
		// the diagram offset is known.
		val renderedItemsData = mutableListOf<Triple<Placeable, Int, Int>>()

		var greenIcon: Placeable? = null
		var greenLabel: Placeable? = null
		var greenLabelData: DiagramData.GreenLabel? = null
		var shortView: Placeable? = null

		for (placeable in placeables) {
			// Children without DiagramData parent data are measured but never placed.
			val data = placeable.parentData
			if (data != null && data is DiagramData) {
				when (data) {
					// If several children carry the same marker, the last one measured wins.
					DiagramData.GreenIcon -> greenIcon = placeable
					is DiagramData.GreenLabel -> {
						greenLabelData = data
						greenLabel = placeable
					}
					DiagramData.ShortView -> shortView = placeable
					is DiagramData.DiagramColumnItemData -> {
						val coordinates = getColumnItemCoordinates(state, placeable, data)
						renderedItemsData.add(Triple(placeable, coordinates.first, coordinates.second))
					}
				}
			}
		}
		// With unbounded height, the height comes from the state's own content estimate rather
		// than the constraints.
		if (!constraints.hasBoundedHeight) {
			state.layoutHeight = state.wrapContentHeight
		}

		layout(
			width = state.layoutWidth,
			height = state.layoutHeight.coerceAtMost(state.lowestPosition),

		) {
			// scrollOffset is the negated window y; a layout whose top sits at window y -120 gets
			// scrollOffset 120, so icons can follow scrolling.
			this.coordinates?.run { state.scrollOffset = (-positionInWindow().y).toInt() }
			// Placement refills the state's collections below, so they are cleared first.
			state.clearSets()
			// This value is half a line width above the icon's bottom. It feeds only the diagram
			// offset and the short view's y; the icon's own y is recomputed below.
			val greenIconY = greenIcon?.let { greenIcon ->
				greenIcon.height - state.lineWidthPx / 2
			} ?: 0

			// Example: icon height 40, lineWidthPx 8 gives 36; with a short view of height 60 the
			// offset is 96, and items or lines above y 96 are hidden or clipped.
			val diagramOffset = if (state.diagramFitsHeight) 0 else greenIconY + (shortView?.height ?: 0)
			state.diagramOffset = diagramOffset
			renderedItemsData.forEach { (placeable, x, y) ->
				placeDiagramColumnItem(
					state = state,
					placeable = placeable,
					x = x,
					y = y,
				)
			}

			// When the diagram fits, the icon's bottom sits at greenPosition; otherwise it sits at
			// the top, centred horizontally.
			greenIcon?.let { greenIcon ->
				val greenIconY =
					if (state.diagramFitsHeight) state.greenPosition - greenIcon.height else 0
				val greenX = (state.layoutWidth - greenIcon.width) / 2
				greenIcon.place(x = greenX, y = greenIconY)
				val greenBottomY = greenIconY + greenIcon.height
				// Saved so drawLines can cut the clip hole around the icon.
				state.greenIconSize = greenIcon.height

				// The label sits left of the icon, bottom-aligned with it, shifted by its end and
				// bottom margins.
				greenLabel?.let { greenLabel ->
					val labelX = greenX - greenLabel.width - (greenLabelData?.marginEnd ?: 0)

					val labelY = greenBottomY - greenLabel.height
					greenLabel.place(
						x = labelX,
						y = labelY - (greenLabelData?.marginBottom ?: 0)
					)
				}
			}
			if (!state.diagramFitsHeight) {
				shortView?.let { shortView ->
					shortView.place(x = 0, y = greenIconY)
				}
			}

			// Publishes how many lines were hidden in this pass.
			invisibleItemsState?.value = state.invisibleLines.size
		}
	}
}


/**
 * Icons track scrolling: y starts from scrollOffset minus columnItemsOffset plus the column's
 * extra offset. It is clamped to the top limit, to keep the icon centre inside
 * areaTop..areaBottom, and to the layout bottom. The area-top clamp runs last and so wins.
 * Example: 200-20+0=180 stays within 40..290, and adding the offset back gives 200.
 */
private fun Placeable.PlacementScope.placeDiagramColumnItem(
	state: DiagramLayoutState,
	placeable: Placeable,
	x: Int,
	y: Int,
) {
	val data = placeable.parentData as DiagramData.DiagramColumnItemData
	val itemY: Int
	if (data is DiagramData.DiagramColumnItemData.IconData) {
		val line = data.line
		val halfHeight = placeable.height / 2

		itemY = (state.scrollOffset - state.columnItemsOffset + state.getAdditionalScrollOffset(line.columnIndex))
			.coerceAtLeast(if (state.diagramFitsHeight) 0 else state.shortDiagramTopOffset)
			.coerceAtMost(data.areaBottom - halfHeight)
			.coerceAtMost(state.layoutHeight - placeable.height - state.columnItemsOffset)
			.coerceAtLeast(data.areaTop - halfHeight) + state.columnItemsOffset
		// A hidden icon marks its line invisible. Its label is then skipped, but only if the icon
		// comes earlier in child order.
		if (itemY + placeable.height > state.layoutHeight || itemY < state.diagramOffset) {
			state.invisibleLines.add(line)
			return
		} else {
			state.lines.add(line)
		}
		// Records a short tick, lineMargin+2 wide and iconLineHeightPx tall, vertically centred on
		// the icon. drawLines paints it.
		val topMargin = data.lineMargin
		val size = Size(topMargin + 2f, state.iconLineHeightPx)
		val offset = Offset(
			x = state.getCenter(line.columnIndex, data.isLeft, size.width, -1f),
			y = itemY + (placeable.height - size.height) / 2
		)
		state.iconLines.add(Triple(line.color, size, offset))
	} else {
		// Labels use their precomputed y. A label decides its line's visibility only when the line
		// has no icon.
		data as DiagramData.DiagramColumnItemData.LabelData
		if (state.invisibleLines.contains(data.line)) return
		itemY = y + state.columnItemsOffset
		if (itemY + placeable.height > state.layoutHeight || itemY < state.diagramOffset) {
			if (data.noIcon) state.invisibleLines.add(data.line)
			return
		} else {
			if (data.noIcon) state.lines.add(data.line)
		}
	}

	placeable.place(x, itemY)
}

/**
 * Computes an item's x and y before placement. At least one end of the line must be set, or !!
 * throws; a one-ended line uses that end for both. Labels anchor at the bottom for START, the top
 * for END and the midpoint for CENTER. Icons anchor at areaBottom, and the item is then centred on
 * the anchor.
 */
private fun getColumnItemCoordinates(
	state: DiagramLayoutState,
	placeable: Placeable,
	data: DiagramData.DiagramColumnItemData,
): Pair<Int, Int> {
	val line = data.line
	val top = line.top ?: line.bottom!!
	val bottom = line.bottom ?: line.top!!

	val y = if (data is DiagramData.DiagramColumnItemData.LabelData) {
		when (data.labelAlignment) {
			DiagramColumnLayoutScope.LabelAlignment.START -> {
				bottom
			}
			DiagramColumnLayoutScope.LabelAlignment.END -> {
				top
			}
			DiagramColumnLayoutScope.LabelAlignment.CENTER -> {
				(bottom + top) / 2
			}
		}
	} else {
		(data as DiagramData.DiagramColumnItemData.IconData).areaBottom
	}
	val itemY = y - placeable.height / 2
	val itemX = state.getCenter(
		columnIndex = line.columnIndex,
		isLeft = data.isLeft,
		width = placeable.width.toFloat(),
		lineMargin = data.lineMargin.toFloat()
	).roundToInt()
	return Pair(itemX, itemY)
}

/**
 * The clip keeps everything from diagramOffset to the layout bottom except a box between the outer
 * line centres. The box runs from greenMargin above the icon's top to greenMargin below
 * greenPosition.
 */
private fun DrawScope.drawLines(state: DiagramLayoutState) {
	val region1 = Path()
	val region2 = Path()
	region1.addRect(
		Rect(
			0f,
			state.diagramOffset.toFloat(),
			state.layoutWidth.toFloat(),
			state.layoutHeight.toFloat()
		)
	)
	val lineX1 = state.getCenter(isLeft = true, lineMargin = 2f)
	val lineX2 = state.getCenter(isLeft = false, lineMargin = 2f)
	val lineY1 = state.greenPosition - state.greenIconSize - state.greenMargin
	val lineY2 = state.greenPosition + state.greenMargin
	region2.addRect(
		Rect(
			lineX1,
			lineY1.toFloat(), lineX2, lineY2.toFloat()
		)
	)
	// Lines are drawn everywhere below the diagram offset except around the green icon
	val combinedPath =
		Path.combine(
			PathOperation.Difference,
			region1,
			region2
		)
	clipPath(path = combinedPath, ClipOp.Intersect) {
		// Ticks are drawn first, then lines in reverse placement order.
		state.iconLines.forEach { drawRect(it.first, it.third, it.second) }
		state.lines.reversed().forEach { line ->
			val top = line.top?.toFloat()
			val bottom = line.bottom?.toFloat()
			// A missing top starts at the nearest free space above, not below 0; a missing bottom
			// ends at the nearest space below, capped at the layout height. Example: bottom 300,
			// gradient 40, no neighbour: y1 is offset+260 and height 40.
			val y1 = state.columnItemsOffset + (top
				?: findSpaceAbove(state, line.columnIndex, bottom!!).coerceAtLeast(0f))
			val height =
				state.columnItemsOffset + (bottom ?: findSpaceBelow(
					state,
					line.columnIndex,
					top!!
				).coerceAtMost(state.layoutHeight.toFloat() - state.columnItemsOffset)) - y1
			val brush = if (bottom == null || top == null) {
				Brush.verticalGradient(
					*listOf(
						0f to line.color,
						0.2f to line.color,
						1f to Color.Transparent,
					).let {
						// For a missing top the stops flip to transparent at 0 and solid from 0.8,
						// so the line fades toward its open end.
						if (top == null) it.reversed().map { ((1 - it.first) to it.second) }
						else it
					}.toTypedArray(),
					startY = y1,
					endY = y1 + height
				)
			} else {
				SolidColor(line.color)
			}
			val size = Size(state.lineWidthPx.toFloat(), height)
			// The large corner radius rounds both ends fully.
			drawRoundRect(
				brush = brush,
				topLeft = Offset(
					state.getCenter(line.columnIndex, true),
					y1
				),
				size = size,
				cornerRadius = CornerRadius(100f, 100f)
			)
		}
	}
}

/**
 * Searches the same column for the visible line that starts nearest beyond position plus one line
 * width. It ends at that line's top, or halfway to its bottom if it has no top, but never past
 * position+gradientHeight. Example: position 100, gradient 40, neighbour top 120 gives 120; no
 * neighbour gives 140.
 */
private fun findSpaceBelow(
	state: DiagramLayoutState,
	columnIndex: Int,
	position: Float,
): Float {
	val maxSpace = position + state.gradientHeight
	return state.lines
		.filter { columnIndex == it.columnIndex && (it.top ?: it.bottom!!) > position + state.lineWidthPx }
		.minByOrNull { (it.top ?: it.bottom!!) }
		?.let {
			val space = it.top?.toFloat() ?: ((position + it.bottom!!) / 2)
			space.coerceAtMost(maxSpace)
		} ?: maxSpace
}

/**
 * Mirror of findSpaceBelow: the nearest line ending above, bounded by position-gradientHeight.
 */
private fun findSpaceAbove(
	state: DiagramLayoutState,
	columnIndex: Int,
	position: Float,
): Float {
	val minSpace = position - state.gradientHeight
	return state.lines
		.filter { columnIndex == it.columnIndex && (it.bottom ?: it.top!!) < position - state.lineWidthPx }
		.maxByOrNull { it.bottom ?: it.top!! }
		?.let {
			val space = it.bottom?.toFloat() ?: ((position + it.top!!) / 2)
			space.coerceAtLeast(minSpace)
		} ?: minSpace
}

@Composable
fun getDiagramLine(top: Dp, bottom: Dp, color: Color, columnIndex: Int) =
	getDiagramLineInner(top, bottom, color, columnIndex)

/**
 * Only the bottom end is set, so the drawn line fades upward above it.
 */
@Composable
fun getDiagramLineOnlyReach(bottom: Dp, color: Color, columnIndex: Int) =
	getDiagramLineInner(null, bottom, color, columnIndex)

/**
 * Only the top end is set, so the drawn line fades downward below it.
 */
@Composable
fun getDiagramLineOnlyCarry(top: Dp, color: Color, columnIndex: Int) =
	getDiagramLineInner(top, null, color, columnIndex)

/**
 * Rounds both ends to whole pixels; a null end stays null.
 */
@Composable
fun getDiagramLineInner(top: Dp?, bottom: Dp?, color: Color, columnIndex: Int) =
	with(LocalDensity.current) {
		DiagramLine(
			top?.roundToPx(),
			bottom?.roundToPx(),
			color,
			columnIndex
		)
	}

@Preview
@Composable
private fun DiagramLayoutPreview() {
	DiagramLayout(modifier = Modifier.fillMaxSize(),
		columnsCount = 3,
		lineWidth = 8.dp,
		iconLineHeight = 2.dp,
		gradientHeight = 10.dp,
		greenMargin = 8.dp,
		greenPosition = 0.dp,
		shortViewTopPosition = 0.dp,
		lowestPosition = 300.dp,
		content = `ComposableSingletons$DiagramLayoutKt`.`lambda-1`
	)
}

// Attaches parent data produced by the given factory to this modifier
internal fun Modifier.parentDataModifier(factory: Density.(Any?) -> Any?): Modifier =
	then(object : ParentDataModifier {
		// The factory receives the parent data already set by earlier modifiers and returns its
		// replacement.
		override fun Density.modifyParentData(parentData: Any?): Any? = factory(parentData)
	})
