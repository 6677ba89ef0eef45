/*
 * Tells the eventFlow collector what followed a tap: PuttOut for key -6, Other for everything
 * else.
 */
package com.pelsatro.golfpad.wear.shotactions

sealed interface ShotListEvent {
    object Other : ShotListEvent
    object PuttOut : ShotListEvent
}
