/*
 * Fills its bounds with translucent 45-degree stripes on a clipped Canvas: a loop draws evenly
 * spaced thin lines, then one wide line covers the band to their left.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private const val SQRT2 = 1.41421356237f

@Composable
fun StrokeLines(
	modifier: Modifier = Modifier,
	strokeWidth: Dp = 8.dp,
	strokeSpacing: Dp = 9.dp,
	strokeColor: Color = Color(color = 0x26FFFFFF),
	) {
	Canvas(
		modifier = modifier.clipToBounds(),
	) {
		// Pixel pitch between stripe starts; with the 8 and 9 dp defaults at density 1 this is 17.
		val idealStep = (strokeWidth + strokeSpacing).roundToPx()
		
		// Lines run at 45 degrees, so the drawn width is scaled down by sqrt(2)
		val strokeSize = strokeWidth.toPx() / SQRT2
		// Unary minus binds first, so a 100 px height gives -100 / 3 = -33, starting stripes left
		// of the bounds.
		val leftEdgeX = -size.height.toInt() / 3
		val rightEdgeX = size.width.toInt()
		
		// The step must be positive, or the progression throws.
		for (x in leftEdgeX..rightEdgeX step idealStep) {
			// Each line spans y from -h to 2h at slope 1, overrunning the bounds so clipping trims
			// its ends.
			drawLine(
				color = strokeColor,
				start = Offset(x = x - size.height, y = -size.height),
				end = Offset(x = x + size.height * 2, y = size.height * 2),
				strokeWidth = strokeSize,
			)
		}
		
		val topRightOffset = size.height + leftEdgeX - strokeSpacing.toPx()
		// Converts the horizontal offset into a perpendicular line width.
		val betweenDistance = (topRightOffset * 2 - strokeWidth.toPx()) / SQRT2
		
		drawLine(
			color = strokeColor,
			start = Offset(x = -size.height * 2, y = -size.height),
			end = Offset(x = size.height, y = size.height * 2),
			strokeWidth = betweenDistance,
		)
	}
}

@Preview(
    widthDp = 300,
    heightDp = 100,
)
@Composable
private fun StrokeLinesPreview() {
    StrokeLines(
        modifier = Modifier
            .width(300.dp)
            .height(100.dp)
        ,
    )
}
