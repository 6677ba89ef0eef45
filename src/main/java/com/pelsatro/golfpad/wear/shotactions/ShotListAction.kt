/*
 * Describes one tappable shot action. Its key selects the title in the view model and the icon
 * here.
 */
package com.pelsatro.golfpad.wear.shotactions

import com.pelsatro.golfpad.R

data class ShotListAction(
    val key: Int,
    val title: String,
    val preSelected: Boolean = false,
    val onClick: () -> Unit
) {
    /**
     * Returns 0 for -3, for club keys and for any other key; 0 is never a valid Android resource
     * id.
     */
    val icon: Int
        get() = when (key) {
            -8 -> R.drawable.ic_undo
            -7 -> R.drawable.ic_pick_up
            -6 -> R.drawable.ic_putt_out
            -5 -> R.drawable.ic_flag_green
            -4 -> R.drawable.ic_penalty
            -2 -> R.drawable.ic_track_putt
            -1    -> R.drawable.ic_track_shot
            else -> 0
        }
}
