package com.pelsatro.golfpad.events

import androidx.databinding.ObservableInt

/** A row of the mini standings: the standing (null for a pulsing placeholder) and its background colour. */
class AnimatedStandingItem(val item: EventHelperCommon.StandingItem?, val backgroundColor: ObservableInt)
