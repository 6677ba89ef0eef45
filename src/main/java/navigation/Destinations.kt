package navigation

import app.club15.model.roundsettings.RoundSettings
import roundsetup.RoundSettingsHolder

/*
 * Destinations the application routes (com.pelsatro.golfpad.*Route) wrap, grouped by how they are
 * presented. The Compose screens behind them are not in the tree.
 */

interface TopLevelDestination

interface ProfileDestination

sealed interface GeneralDestination {
    interface GeneralScreen : GeneralDestination
    interface GeneralOverlay : GeneralDestination
    interface GeneralDialog : GeneralDestination
}

sealed interface PreferenceDestination {
    interface PreferenceScreen : PreferenceDestination
    interface PreferenceOverlay : PreferenceDestination
}

sealed interface CurrentRoundDestination {
    interface CurrentRoundScreen : CurrentRoundDestination
    interface CurrentRoundOverlay : CurrentRoundDestination
    interface CurrentRoundDialog : CurrentRoundDestination
}

sealed interface PastRoundDestination {
    interface PastRoundScreen : PastRoundDestination
    interface PastRoundOverlay : PastRoundDestination
}

/** The screen a current-round scope opens on. */
class CurrentRoundInitial : CurrentRoundDestination.CurrentRoundScreen

/** The screen a past-round scope opens on. */
class PastRoundInitial : PastRoundDestination.PastRoundScreen

/** Round settings of a round about to start, edited in [holder]. */
class StartRoundSettingsDestination(val holder: RoundSettingsHolder) : RoundSettingsScreenState

/** Round settings of the current round. */
class CurrentRoundSettingsDestination(val settings: RoundSettings) : RoundSettingsScreenState

/** Round settings of a past round. */
class PastRoundSettingsDestination(val settings: RoundSettings) : RoundSettingsScreenState
