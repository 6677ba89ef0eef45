/*
 * Declares the navigation destinations for a past round under a NavigationPath root, split into
 * Dialog, Overlay and Screen kinds. The Dialog kind has no classes. The overlays wrap past-shot
 * editing or moving args, parallel to the current-round overlays but with their own argument
 * types. The screens are markers or single-argument wrappers, and equality is identity throughout.
 */
package com.pelsatro.golfpad;

import unnamed.NavigationPath;
import unnamed.PastScorecardArgs;
import unnamed.PastShotEditingArgs;
import unnamed.PastShotMovingArgs;
import unnamed.PositionEditingArgs;

public interface Path$PastRound extends NavigationPath {

    /**
     * No class implements this kind, so an instanceof Dialog check fails for every shown
     * past-round destination.
     */
    interface Dialog extends Path$PastRound {
    }

    interface Overlay extends Path$PastRound {

        final class PastRoundShotEditing implements Path$PastRound.Overlay {

            public final PastShotEditingArgs shotEditing;

            public PastRoundShotEditing(PastShotEditingArgs shotEditing) {
                this.shotEditing = shotEditing;
            }
        }

        final class PastRoundShotMoving implements Path$PastRound.Overlay {

            public final PastShotMovingArgs shotMoving;

            public PastRoundShotMoving(PastShotMovingArgs shotMoving) {
                this.shotMoving = shotMoving;
            }
        }
    }

    interface Screen extends Path$PastRound {

        final class PastRoundMap implements Path$PastRound.Screen {
        }

        final class PastRoundNotes implements Path$PastRound.Screen {
        }

        /**
         * Uses the same PositionEditingArgs type as the current-round position screen. Only the
         * class separates the two.
         */
        final class PastRoundPositionEditing implements Path$PastRound.Screen {

            public final PositionEditingArgs positionEditing;

            public PastRoundPositionEditing(PositionEditingArgs positionEditing) {
                this.positionEditing = positionEditing;
            }
        }

        final class PastRoundScore implements Path$PastRound.Screen {
        }

        /**
         * The only past-round screen that carries scorecard args; the other screens except
         * position editing are markers.
         */
        final class PastRoundScorecard implements Path$PastRound.Screen {

            public final PastScorecardArgs scorecard;

            public PastRoundScorecard(PastScorecardArgs scorecard) {
                this.scorecard = scorecard;
            }
        }

        final class PastRoundStrokesGained implements Path$PastRound.Screen {
        }

        final class PastRoundSummary implements Path$PastRound.Screen {
        }
    }
}
