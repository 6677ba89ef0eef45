/*
 * Destinations reachable inside the current-round scope, each giving a DestinationType. Round,
 * general and preference destinations take their kind from their wrapped variant, while profile is
 * always a screen. Editing the round's settings opens a nested scope with its own navigator, so
 * that flow keeps its own back stack inside the round.
 */
package com.pelsatro.golfpad

import app.club15.model.roundsettings.RoundSettings
import navigation.CurrentRoundDestination
import navigation.CurrentRoundSettingsDestination
import navigation.DestinationType
import navigation.GeneralDestination
import navigation.PreferenceDestination
import navigation.ProfileDestination

sealed class CurrentRoundRoute : AppDestination {

    class CurrentRound(val route: CurrentRoundDestination): CurrentRoundRoute() {

        /**
         * Exhaustive over the three CurrentRoundDestination variants; a variant added there must
         * be mapped here before this compiles.
         */
        override val type get() = when (route) {
            is CurrentRoundDestination.CurrentRoundScreen -> DestinationType.Screen
            is CurrentRoundDestination.CurrentRoundOverlay -> DestinationType.Overlay
            is CurrentRoundDestination.CurrentRoundDialog -> DestinationType.Dialog
        }
    }

    class General(val route: GeneralDestination) : CurrentRoundRoute() {

        override val type get() = when (route) {
            is GeneralDestination.GeneralScreen -> DestinationType.Screen
            is GeneralDestination.GeneralOverlay -> DestinationType.Overlay
            is GeneralDestination.GeneralDialog -> DestinationType.Dialog
        }
    }

    /**
     * Unlike ApplicationRoute.StartRoundSettings, settings are required here and go straight to
     * CurrentRoundSettingsDestination with no holder around them.
     */
    class CurrentRoundSettings(settings: RoundSettings) : CurrentRoundRoute() {
        override val type get() = DestinationType.Scope

        val route = RoundSettingsNavigator(
            RoundSettingsRoute.RoundSettings(
                CurrentRoundSettingsDestination(settings)
            )
        )
    }

    class Preference(val route: PreferenceDestination) : CurrentRoundRoute() {
        override val type get() = when (route) {
            is PreferenceDestination.PreferenceScreen -> DestinationType.Screen
            is PreferenceDestination.PreferenceOverlay -> DestinationType.Overlay
        }
    }

    class Profile(val route: ProfileDestination) : CurrentRoundRoute() {
        override val type get() = DestinationType.Screen
    }
}
