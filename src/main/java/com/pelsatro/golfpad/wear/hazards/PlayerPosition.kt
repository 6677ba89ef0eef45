/*
 * Draws the position marker icon in a fixed light-blue tint with no content description; the
 * caller's modifier sets its size and placement.
 */
package com.pelsatro.golfpad.wear.hazards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.wear.compose.material.Icon
import com.pelsatro.golfpad.R

@Composable
fun PlayerPosition(modifier: Modifier = Modifier) {
	Icon(
		painter = painterResource(id = R.drawable.ic_user_position_poi_map),
		contentDescription = null,
		modifier = modifier,
		tint = Color(color = 0xFF90CAF9),
	)
}
