/*
 * Fills a diagram column with one fixed example: a green diagram line, two small text labels at
 * its start and end, and a 40dp tree image anchored to that same line.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.Text
import com.pelsatro.golfpad.R

object `ComposableSingletons$DiagramLayoutKt` {
  /**
   * Runs as a DiagramColumnLayoutScope receiver, so every child can call the scope's parent-data
   * modifiers; all three children reference the one diagramLine built here.
   */
  internal val `lambda-1`: @Composable DiagramColumnLayoutScope.() -> Unit = {
    val diagramLine = getDiagramLine(100.dp, 200.dp, Color.Green, 1)
    var i = 0
    while (i < 2) {
      // Index i picks from two parallel lists: 0 gives labelStart with START and 1 gives labelEnd
      // with END.
      Text(
        text = listOf("labelStart", "labelEnd")[i],
        modifier = Modifier.setLabelData(
          10.dp,
          diagramLine,
          listOf(DiagramColumnLayoutScope.LabelAlignment.START, DiagramColumnLayoutScope.LabelAlignment.END)[i]
        ),
        fontSize = 10.sp
      )
      i++
    }
    Image(
      painter = painterResource(R.drawable.map_diagram_tree),
      contentDescription = null,
      modifier = Modifier.setIconData(12.dp, diagramLine, 110.dp, 150.dp).size(40.dp)
    )
  }
}
