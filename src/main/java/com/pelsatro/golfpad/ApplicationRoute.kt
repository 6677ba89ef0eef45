/*
 * Top-level navigation destinations of the app, each giving a DestinationType that decides how it
 * is shown. Destinations that wrap a typed destination derive their kind from its variant. Round
 * and start-settings destinations are scopes that each build their own nested navigator, starting
 * at an initial destination.
 */
package com.pelsatro.golfpad

import app.club15.model.roundsettings.RoundSettings
import currentround.CurrentRoundModel
import navigation.CurrentRoundInitial
import navigation.DestinationType
import navigation.GeneralDestination
import navigation.PastRoundInitial
import navigation.PreferenceDestination
import navigation.ProfileDestination
import navigation.StartRoundSettingsDestination
import navigation.TopLevelDestination
import pastround.PastRoundModel
import roundsetup.RoundSettingsHolder

sealed class ApplicationRoute : AppDestination {

    class TopLevel(val route: TopLevelDestination) : ApplicationRoute() {
        override val type get() = DestinationType.Screen
    }

    class General(val route: GeneralDestination) : ApplicationRoute() {

        /**
         * The when has no else branch, so it must cover every GeneralDestination subtype; a new
         * subtype stops this compiling until it is mapped.
         */
        override val type get() = when (route) {
            is GeneralDestination.GeneralScreen -> DestinationType.Screen
            is GeneralDestination.GeneralOverlay -> DestinationType.Overlay
            is GeneralDestination.GeneralDialog -> DestinationType.Dialog
        }
    }

    class CurrentRound(val round: CurrentRoundModel) : ApplicationRoute() {
        override val type get() = DestinationType.Scope

        /**
         * Built once per route object, so each CurrentRound route starts a fresh nested flow at
         * CurrentRoundInitial with no earlier history.
         */
        val route = CurrentRoundNavigator(CurrentRoundRoute.CurrentRound(CurrentRoundInitial()))
    }

    class PastRound(val round: PastRoundModel) : ApplicationRoute() {
        override val type get() = DestinationType.Scope

        val route = PastRoundNavigator(PastRoundRoute.PastRound(PastRoundInitial()))
    }

    class Preference(val route: PreferenceDestination) : ApplicationRoute() {
        /**
         * Preference destinations have only screen and overlay variants, so this never yields
         * Dialog.
         */
        override val type get() = when (route) {
            is PreferenceDestination.PreferenceScreen -> DestinationType.Screen
            is PreferenceDestination.PreferenceOverlay -> DestinationType.Overlay
        }
    }

    class Profile(val route: ProfileDestination) : ApplicationRoute() {
        override val type get() = DestinationType.Screen
    }

    object Empty : ApplicationRoute() {
        override val type get() = DestinationType.Screen
    }

    /**
     * Settings default to null, and that null is passed on to RoundSettingsHolder as is; the
     * nested flow begins at StartRoundSettingsDestination.
     */
    class StartRoundSettings(settings: RoundSettings? = null) : ApplicationRoute() {
        override val type: DestinationType get() = DestinationType.Scope

        val state = RoundSettingsNavigator(
            RoundSettingsRoute.RoundSettings(
                StartRoundSettingsDestination(RoundSettingsHolder(settings))
            )
        )
    }
}
