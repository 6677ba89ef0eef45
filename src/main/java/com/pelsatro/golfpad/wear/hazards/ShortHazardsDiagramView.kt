/*
 * Lays out a compact hazards screen as a column with a title, a diagram area that takes the
 * remaining height, and the player position at the bottom. A remembered count of invisible items
 * is passed to both HazardsDiagram and InvisibleItemsCount. The hint under the stroke lines
 * therefore switches between a tap prompt and a count badge as that value changes. A separate
 * boolean state fades a message in or out over the diagram.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.Text

import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.map.HazardsDiagramState

@Composable
fun ShortHazardsDiagramView(
    modifier: Modifier,
    state: HazardsDiagramState,
    noHazardsState: State<Boolean> = mutableStateOf(false),
    scale: Float? = null,
    onStrokedAreaClicked: () -> Unit = {},
) {
    // Remembered so the count survives recomposition; it starts at 0, which shows the tap prompt
    // until HazardsDiagram, its only other holder, changes it.
    val invisibleItemsState = remember { mutableStateOf(0) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HazardsTitle(fontSize = 14.sp)
        // weight(1F) gives this box all the height left after the title and the player position;
        // the 21dp top padding separates the diagram from the title.
        Box(
            modifier = Modifier
                .weight(1F)
                .padding(top = 21.dp),
            contentAlignment = Alignment.TopStart
        ) {
            HazardsDiagram(
                modifier = Modifier
                    .clipToBounds()
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                state = state,
                scale = scale,
                invisibleItemsState = invisibleItemsState
            ) {
                // StrokeLines and InvisibleItemsCount are both 35dp tall and centered, so the
                // count sits over the same strip the user taps to trigger onStrokedAreaClicked.
                StrokeLines(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(35.dp)
                        .clickable { onStrokedAreaClicked() }
                        .align(Alignment.Center)
                )
                InvisibleItemsCount(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(35.dp)
                        .padding(top = 8.dp, bottom = 4.dp)
                        .align(Alignment.Center),
                    invisibleItemsState = invisibleItemsState
                )
            }

            // A vertical bias of 0.7, on a scale from -1 at the top to 1 at the bottom, places the
            // message between the center and the bottom edge of the box. Reading
            // noHazardsState.value here makes this view recompose when that state changes.
            androidx.compose.animation.AnimatedVisibility(
                modifier = Modifier.align(BiasAlignment(0F, 0.7F)),
                visible = noHazardsState.value,
                content = `ComposableSingletons$ShortHazardsDiagramViewKt`.`lambda-1`
            )
        }

        // Comes after the weighted box, so it keeps its own height at the bottom of the column.
        PlayerPosition()
    }
}

/**
 * Shows a grey tap prompt when the count is exactly 0; any other value, negative included, gets a
 * translucent blue badge. For example, a value of 3 is passed as the format argument of
 * invisible_hazards_hint.
 */
@Composable
fun InvisibleItemsCount(modifier: Modifier, invisibleItemsState: MutableState<Int>) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        if (invisibleItemsState.value == 0) {
            Text(
                text = stringResource(R.string.tap_to_see_hole),
                color = Color(0xFF8A8888),
                fontSize = 12.sp
            )
        } else {
            // The clip comes first, so the background and border drawn after it stay inside the
            // rounded shape. fillMaxHeight makes the badge as tall as the 35dp strip minus its 8dp
            // and 4dp padding, while its width follows the text.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(3.5.dp))
                    .background(color = Color(0x665CB6F4))
                    .border(
                        width = 1.dp,
                        color = Color(0xFF5CB6F4)
                    )
                    .fillMaxHeight()
                    .padding(horizontal = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                // maxLines = 1 keeps the badge one line high however long the formatted text is.
                Text(
                    text = stringResource(R.string.invisible_hazards_hint, invisibleItemsState.value),
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}
