/*
 * Shows the localized hazards heading as centered white text on a translucent gray rounded pill,
 * with size and placement set by the caller.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material.Text
import com.pelsatro.golfpad.R

@Composable
fun HazardsTitle(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    // Background is applied before padding, so the 22.dp rounded fill covers the 8.dp by 4.dp
    // padded area around the text.
    Text(
        text = stringResource(R.string.hazards),
        modifier = modifier
            .background(
                color = colorResource(R.color.light_gray_transparent),
                shape = RoundedCornerShape(22.dp)
            )
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            ),
        color = colorResource(R.color.white),
        fontSize = fontSize,
        textAlign = TextAlign.Center
    )
}

@Preview
@Composable
private fun Prev() {
    // Preview of the title with default modifier and unspecified font size.
    HazardsTitle()
}
