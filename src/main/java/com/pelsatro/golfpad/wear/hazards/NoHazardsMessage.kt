/*
 * Shows the localized no-hazards text centered in fixed 12.sp white type, with placement left to
 * the caller's modifier.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.Text
import com.pelsatro.golfpad.R

@Composable
fun NoHazardsMessage(
    modifier: Modifier = Modifier
) {
    // Unlike HazardsTitle, it has no background or font size parameter.
    Text(
        text = stringResource(id = R.string.no_hazards_text),
        modifier = modifier,
        textAlign = TextAlign.Center,
        fontSize = 12.sp,
        color = Color.White,
    )
}
