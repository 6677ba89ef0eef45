package com.pelsatro.golfpad

/*
 * Navigators of the scope routes: each keeps the back stack of its scope, starting at the
 * route it is given.
 */

class CurrentRoundNavigator(initial: CurrentRoundRoute) {
    val backStack: MutableList<CurrentRoundRoute> = mutableListOf(initial)
}

class PastRoundNavigator(initial: PastRoundRoute) {
    val backStack: MutableList<PastRoundRoute> = mutableListOf(initial)
}

class RoundSettingsNavigator(initial: RoundSettingsRoute) {
    val backStack: MutableList<RoundSettingsRoute> = mutableListOf(initial)
}
