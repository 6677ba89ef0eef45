/*
 * Puts the hazards screen in an activity that wraps its content in the Wear Material theme. It
 * also provides a round checkmark button that callers use to leave the screen.
 */
package com.pelsatro.golfpad.wear.hazards

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material.MaterialTheme
import com.pelsatro.golfpad.R

class HazardsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                // The content is built from this activity and then invoked at once inside the
                // theme.
                HazardsActivityContent(this)()
            }
        }
    }
}

@Composable
fun ColumnScope.DoneButton(
    onClick: () -> Unit
) {
    // Modifier order matters here. The top padding sits outside the clipped, clickable area. The
    // clip comes before clickable, so the ripple is round: a 100dp radius on an 88dp box. The
    // inner 8dp padding widens the touch target around the 72dp icon.
    Image(
        painter = painterResource(R.drawable.ic_big_checkbox),
        contentDescription = "Go back",
        modifier = Modifier
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(100.dp))
            .clickable { onClick() }
            .padding(8.dp)
            .size(72.dp)
            .align(Alignment.CenterHorizontally)
    )
}
