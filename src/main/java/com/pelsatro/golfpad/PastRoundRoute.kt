/*
 * Destinations reachable inside the past-round scope, each giving a DestinationType. Past-round
 * destinations have only screen and overlay variants, so unlike the current round they never open
 * as a dialog. Editing settings opens a nested scope with its own RoundSettingsNavigator.
 */
package com.pelsatro.golfpad

import app.club15.model.roundsettings.RoundSettings
import navigation.DestinationType
import navigation.GeneralDestination
import navigation.PastRoundDestination
import navigation.PastRoundSettingsDestination
import navigation.PreferenceDestination
import navigation.ProfileDestination

sealed class PastRoundRoute : AppDestination {

    class PastRound(val route: PastRoundDestination) : PastRoundRoute() {
        override val type get() = when (route) {
            is PastRoundDestination.PastRoundScreen -> DestinationType.Screen
            is PastRoundDestination.PastRoundOverlay -> DestinationType.Overlay
        }
    }

    class General(val route: GeneralDestination) : PastRoundRoute() {

        /**
         * The when has no else branch, so every GeneralDestination subtype must be mapped here for
         * this to compile.
         */
        override val type get() = when (route) {
            is GeneralDestination.GeneralScreen -> DestinationType.Screen
            is GeneralDestination.GeneralOverlay -> DestinationType.Overlay
            is GeneralDestination.GeneralDialog -> DestinationType.Dialog
        }
    }

    /**
     * Settings are required here and go straight to PastRoundSettingsDestination, which is the
     * first destination of the nested navigator.
     */
    class PastRoundSettings(settings: RoundSettings) : PastRoundRoute() {
        override val type get() = DestinationType.Scope

        val route = RoundSettingsNavigator(
            RoundSettingsRoute.RoundSettings(
                PastRoundSettingsDestination(settings)
            )
        )
    }

    class Preference(val route: PreferenceDestination) : PastRoundRoute() {
        override val type get() = when (route) {
            is PreferenceDestination.PreferenceScreen -> DestinationType.Screen
            is PreferenceDestination.PreferenceOverlay -> DestinationType.Overlay
        }
    }

    class Profile(val route: ProfileDestination) : PastRoundRoute() {
        override val type get() = DestinationType.Screen
    }
}
