package unnamed

/**
 * Navigation types the `Path$*` destinations of com.pelsatro.golfpad name. The Compose screens that
 * read a destination's arguments are not in the tree, so the argument types carry only what the
 * destinations themselves pass.
 */

/** A destination of the app's navigation. */
interface NavigationPath

/** Code to apply on the premium-code screen; null when the user types it in. */
data class PremiumCodeArgs(val code: String?)

/** The round-history filter a filter destination opens with. */
class RoundHistoryFilter {
    companion object {
        /** No filter set. */
        @JvmField
        val DEFAULT = RoundHistoryFilter()
    }
}

/** State of the statistics overview destination. */
class StatisticsOverviewState

/** How a sign-in destination signs the user in. */
interface SignInRequest

/** The usual sign-in request. */
data class StandardSignInRequest(val requestCode: Int, val account: String?, val silent: Boolean) : SignInRequest

/** A branch the types say cannot be reached. */
object UnreachableCode {
    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException("Unreachable code")
}

/** Arguments of one destination. */
class AddPlayerArgs
class BuddyArgs
class ClickActionArgs
class ClubPreferencesArgs
class ContactBindingArgs
class CurrentShotEditingArgs
class CurrentShotMovingArgs
class EditTeeDetailsArgs
class EventContactArgs
class EventInvitationArgs
class EventLinkArgs
class EventRegistrationArgs
class FullScorecardArgs
class HoleLayoutArgs
class HoleOrderArgs
class JoinLeaderboardArgs
class LeaderboardInvitationArgs
class LeaderboardSetupArgs
class PartnershipArgs
class PastScorecardArgs
class PastShotEditingArgs
class PastShotMovingArgs
class PositionEditingArgs
class RoundSavedArgs
class ScoreConfirmationArgs
class ScoringHelpArgs
class ScoringSettingsArgs
class SharingConfigurationArgs
class ShotClubArgs
class StartRoundOverviewArgs
class TagActionConfirmationArgs
class TagActionErrorArgs
class TeeDetailsArgs
class TeeHolesArgs
class TeeNameArgs
class UsgaPostingArgs
