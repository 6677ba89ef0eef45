/*
 * Defines modifier extensions that attach DiagramData parent data to children of a diagram column,
 * turning Dp arguments into whole pixels with roundToPx inside each parentDataModifier block. The
 * companion object implements the interface, so its default methods can be reached without a
 * layout scope.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

interface DiagramColumnLayoutScope {
  fun Modifier.setIconData(lineMargin: Dp, line: DiagramLine, areaTop: Dp, areaBottom: Dp): Modifier =
    parentDataModifier {
      DiagramData.DiagramColumnItemData.IconData(lineMargin.roundToPx(), line, areaTop.roundToPx(), areaBottom.roundToPx())
    }

  /**
   * noIcon defaults to false, so callers pass it only for labels meant to appear without an icon.
   */
  fun Modifier.setLabelData(
    lineMargin: Dp,
    line: DiagramLine,
    labelAlignment: LabelAlignment,
    noIcon: Boolean = false
  ): Modifier = parentDataModifier {
    DiagramData.DiagramColumnItemData.LabelData(lineMargin.roundToPx(), line, labelAlignment, noIcon)
  }

  /**
   * Carries no arguments and always attaches the shared GreenIcon object.
   */
  fun Modifier.greenIcon(): Modifier = parentDataModifier {
    DiagramData.GreenIcon
  }

  fun Modifier.greenLabel(marginEnd: Dp, marginBottom: Dp): Modifier = parentDataModifier {
    DiagramData.GreenLabel(marginEnd.roundToPx(), marginBottom.roundToPx())
  }

  fun Modifier.shortView(): Modifier = parentDataModifier {
    DiagramData.ShortView
  }

  /**
   * Tells the layout which side of the line a label sits on.
   */
  enum class LabelAlignment {
    START,
    END,
    CENTER
  }

  companion object : DiagramColumnLayoutScope
}
