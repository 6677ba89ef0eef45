package com.pelsatro.golfpad

import navigation.DestinationType

interface AppDestination {
    val type: DestinationType

    /**
     * Dialogs and overlays count as modal; screens and any other type do not.
     */
    val isModal: Boolean
        get() = listOf(DestinationType.Dialog, DestinationType.Overlay).contains(type)
}
