/*
 * Declares the navigation destinations for a round in progress as small value classes under one
 * root that extends NavigationPath. The classes are grouped under three nested kinds: Dialog,
 * Overlay and Screen. A destination's kind is the sub-interface it implements, not a stored tag,
 * so callers classify it with instanceof. Each class is either a field-less marker or holds public
 * final argument objects fixed at construction. None override equals or hashCode, so two instances
 * are equal only when they are the same object.
 */
package com.pelsatro.golfpad;

import unnamed.CurrentShotEditingArgs;
import unnamed.CurrentShotMovingArgs;
import unnamed.FullScorecardArgs;
import unnamed.NavigationPath;
import unnamed.PositionEditingArgs;
import unnamed.ScoreConfirmationArgs;
import unnamed.SharingConfigurationArgs;
import unnamed.ShotClubArgs;
import unnamed.TagActionConfirmationArgs;
import unnamed.TagActionErrorArgs;

/**
 * Every shown destination implements exactly one nested kind, and none implements this root
 * directly, so checking the three kinds in turn covers all of them.
 */
public interface Path$CurrentRound extends NavigationPath {

    /**
     * Dialog kinds carry at most one argument, and two of the three are markers with no state.
     */
    interface Dialog extends Path$CurrentRound {

        final class CompetitionScoreConfirmation implements Path$CurrentRound.Dialog {

            /**
             * Assigned once in the constructor with no null check, so whatever the caller passes,
             * null included, is what the destination holds.
             */
            public final ScoreConfirmationArgs scoreConfirmation;

            public CompetitionScoreConfirmation(ScoreConfirmationArgs scoreConfirmation) {
                this.scoreConfirmation = scoreConfirmation;
            }
        }

        /**
         * A marker whose class alone names the destination. It keeps Object's equals, so two
         * instances built separately never compare equal.
         */
        final class EventStandings implements Path$CurrentRound.Dialog {
        }

        final class LeaderboardStandings implements Path$CurrentRound.Dialog {
        }
    }

    /**
     * Overlay kinds for the running round. Four of the seven are markers, and the other three wrap
     * one argument object each.
     */
    interface Overlay extends Path$CurrentRound {

        final class CurrentRoundShotEditing implements Path$CurrentRound.Overlay {

            public final CurrentShotEditingArgs shotEditing;

            public CurrentRoundShotEditing(CurrentShotEditingArgs shotEditing) {
                this.shotEditing = shotEditing;
            }
        }

        final class CurrentRoundShotMoving implements Path$CurrentRound.Overlay {

            public final CurrentShotMovingArgs shotMoving;

            public CurrentRoundShotMoving(CurrentShotMovingArgs shotMoving) {
                this.shotMoving = shotMoving;
            }
        }

        final class PinScreenRequest implements Path$CurrentRound.Overlay {
        }

        final class PlaysLikeFeedback implements Path$CurrentRound.Overlay {
        }

        final class SmartLockGestureDetected implements Path$CurrentRound.Overlay {
        }

        final class TagOnboarding implements Path$CurrentRound.Overlay {
        }

        /**
         * Holds its club argument under the field name shotClub. Like the other wrappers, it
         * stores the reference passed in, not a copy of the object.
         */
        final class TrackShotWithClub implements Path$CurrentRound.Overlay {

            public final ShotClubArgs shotClub;

            public TrackShotWithClub(ShotClubArgs shotClub) {
                this.shotClub = shotClub;
            }
        }
    }

    /**
     * Screen kinds mix markers with wrappers. Each wrapper has a single constructor and so can
     * only be built with its argument.
     */
    interface Screen extends Path$CurrentRound {

        final class CurrentRoundFullScorecard implements Path$CurrentRound.Screen {

            public final FullScorecardArgs fullScorecard;

            public CurrentRoundFullScorecard(FullScorecardArgs fullScorecard) {
                this.fullScorecard = fullScorecard;
            }
        }

        final class CurrentRoundNotes implements Path$CurrentRound.Screen {
        }

        final class CurrentRoundPositionEditing implements Path$CurrentRound.Screen {

            public final PositionEditingArgs positionEditing;

            public CurrentRoundPositionEditing(PositionEditingArgs positionEditing) {
                this.positionEditing = positionEditing;
            }
        }

        final class CurrentRoundScore implements Path$CurrentRound.Screen {
        }

        final class CurrentRoundScorecard implements Path$CurrentRound.Screen {
        }

        final class CurrentRoundSharingConfiguration implements Path$CurrentRound.Screen {

            public final SharingConfigurationArgs sharingConfiguration;

            public CurrentRoundSharingConfiguration(SharingConfigurationArgs sharingConfiguration) {
                this.sharingConfiguration = sharingConfiguration;
            }
        }

        final class CurrentRoundStrokesGained implements Path$CurrentRound.Screen {
        }

        final class CurrentRoundSummary implements Path$CurrentRound.Screen {
        }

        final class GpsTest implements Path$CurrentRound.Screen {
        }

        final class SmartLockDebug implements Path$CurrentRound.Screen {
        }

        final class TagNotificationActionConfirmation implements Path$CurrentRound.Screen {

            public final TagActionConfirmationArgs tagActionConfirmation;

            public TagNotificationActionConfirmation(TagActionConfirmationArgs tagActionConfirmation) {
                this.tagActionConfirmation = tagActionConfirmation;
            }
        }

        final class TagNotificationActionError implements Path$CurrentRound.Screen {

            public final TagActionErrorArgs tagActionError;

            public TagNotificationActionError(TagActionErrorArgs tagActionError) {
                this.tagActionError = tagActionError;
            }
        }
    }
}
