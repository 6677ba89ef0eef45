/*
 * Declares round-setup navigation destinations under a NavigationPath root. Its three leaderboard
 * dialogs each carry one argument, its Overlay kind is empty, and all of its screens wrap round,
 * tee, player or handicap data. Several screens reuse the RoundSettings model type, so the class
 * picked, not the argument, decides the destination. Every field is public final and set once, and
 * no class overrides equals, so comparison is by identity.
 */
package com.pelsatro.golfpad;

import app.club15.model.HandicapSystem;
import app.club15.model.LeaderboardId;
import app.club15.model.LocalContactId;
import app.club15.model.roundsettings.RoundSettings;

import unnamed.AddPlayerArgs;
import unnamed.EditTeeDetailsArgs;
import unnamed.LeaderboardSetupArgs;
import unnamed.NavigationPath;
import unnamed.StartRoundOverviewArgs;
import unnamed.TeeDetailsArgs;
import unnamed.TeeHolesArgs;
import unnamed.TeeNameArgs;

public interface Path$RoundSettings extends NavigationPath {

    /**
     * All three dialog kinds carry data: round settings, a leaderboard id or setup args.
     */
    interface Dialog extends Path$RoundSettings {

        /**
         * Takes the whole RoundSettings, while LeaderboardCreated holds only the resulting id.
         */
        final class CreateLeaderboard implements Path$RoundSettings.Dialog {

            public final RoundSettings roundSettings;

            public CreateLeaderboard(RoundSettings roundSettings) {
                this.roundSettings = roundSettings;
            }
        }

        final class LeaderboardCreated implements Path$RoundSettings.Dialog {

            public final LeaderboardId leaderboardId;

            public LeaderboardCreated(LeaderboardId leaderboardId) {
                this.leaderboardId = leaderboardId;
            }
        }

        final class SetUpLeaderboard implements Path$RoundSettings.Dialog {

            public final LeaderboardSetupArgs leaderboardSetup;

            public SetUpLeaderboard(LeaderboardSetupArgs leaderboardSetup) {
                this.leaderboardSetup = leaderboardSetup;
            }
        }
    }

    /**
     * No class implements this kind.
     */
    interface Overlay extends Path$RoundSettings {
    }

    interface Screen extends Path$RoundSettings {

        final class AddRoundPlayer implements Path$RoundSettings.Screen {

            public final AddPlayerArgs player;

            public AddRoundPlayer(AddPlayerArgs player) {
                this.player = player;
            }
        }

        /**
         * The only field in these paths that is a primitive, so it always holds true or false and
         * can never be null.
         */
        final class ComplianceModeSettings implements Path$RoundSettings.Screen {
            public final boolean complianceMode;

            public ComplianceModeSettings(boolean complianceMode) {
                this.complianceMode = complianceMode;
            }
        }

        /**
         * Shares RoundSettings with PastRoundSettingsOverview and CreateLeaderboard. The class
         * alone marks this one as the current-round overview.
         */
        final class CurrentRoundSettingsOverview implements Path$RoundSettings.Screen {

            public final RoundSettings roundSettings;

            public CurrentRoundSettingsOverview(RoundSettings roundSettings) {
                this.roundSettings = roundSettings;
            }
        }

        /**
         * EditTeeDetails takes EditTeeDetailsArgs while TeeDetails takes TeeDetailsArgs. Both name
         * their field teeDetails, but the types differ.
         */
        final class EditTeeDetails implements Path$RoundSettings.Screen {

            public final EditTeeDetailsArgs teeDetails;

            public EditTeeDetails(EditTeeDetailsArgs teeDetails) {
                this.teeDetails = teeDetails;
            }
        }

        final class EditTeeHoles implements Path$RoundSettings.Screen {

            public final TeeHolesArgs teeHoles;

            public EditTeeHoles(TeeHolesArgs teeHoles) {
                this.teeHoles = teeHoles;
            }
        }

        final class EditTeeName implements Path$RoundSettings.Screen {

            public final TeeNameArgs teeName;

            public EditTeeName(TeeNameArgs teeName) {
                this.teeName = teeName;
            }
        }

        final class HandicapSystemSettings implements Path$RoundSettings.Screen {

            public final HandicapSystem handicapSystem;

            public HandicapSystemSettings(HandicapSystem handicapSystem) {
                this.handicapSystem = handicapSystem;
            }
        }

        final class PastRoundSettingsOverview implements Path$RoundSettings.Screen {

            public final RoundSettings roundSettings;

            public PastRoundSettingsOverview(RoundSettings roundSettings) {
                this.roundSettings = roundSettings;
            }
        }

        /**
         * Needs both the round settings and one player's contact id, passed in that order.
         */
        final class PlayerTeeSettings implements Path$RoundSettings.Screen {

            public final RoundSettings roundSettings;

            public final LocalContactId playerContact;

            public PlayerTeeSettings(RoundSettings roundSettings, LocalContactId playerContact) {
                this.roundSettings = roundSettings;
                this.playerContact = playerContact;
            }
        }

        /**
         * The start-of-round overview takes a dedicated args type instead of RoundSettings.
         */
        final class StartRoundSettingsOverview implements Path$RoundSettings.Screen {

            public final StartRoundOverviewArgs startOverview;

            public StartRoundSettingsOverview(StartRoundOverviewArgs startOverview) {
                this.startOverview = startOverview;
            }
        }

        final class TeeDetails implements Path$RoundSettings.Screen {

            public final TeeDetailsArgs teeDetails;

            public TeeDetails(TeeDetailsArgs teeDetails) {
                this.teeDetails = teeDetails;
            }
        }
    }
}
