/*
 * Declares preference and setup navigation destinations under a NavigationPath root, with Overlay
 * and Screen kinds but no Dialog kind. Nearly all are field-less markers. The five that carry data
 * hold a club, a tag action or an args object in public final fields set once by the constructor.
 * No class overrides equals or hashCode, so two markers of the same class are still distinct
 * objects.
 */
package com.pelsatro.golfpad;

import app.club15.model.Club;
import app.club15.tags.TagAction;

import unnamed.ClickActionArgs;
import unnamed.ClubPreferencesArgs;
import unnamed.NavigationPath;
import unnamed.PartnershipArgs;

public interface Path$Preference extends NavigationPath {

    /**
     * Overlay kinds. Only ChangeTagAction carries an argument; the other three are markers.
     */
    interface Overlay extends Path$Preference {

        /**
         * ChangeActionTag and ChangeTagAction are separate classes. This one takes no argument,
         * while the other requires a TagAction.
         */
        final class ChangeActionTag implements Path$Preference.Overlay {
        }

        final class ChangeTagAction implements Path$Preference.Overlay {

            public final TagAction tagAction;

            public ChangeTagAction(TagAction tagAction) {
                this.tagAction = tagAction;
            }
        }

        final class ManageTagAssignment implements Path$Preference.Overlay {
        }

        final class PickActionToAssignTag implements Path$Preference.Overlay {
        }
    }

    /**
     * Screen kinds. Four wrap arguments and the rest are markers.
     */
    interface Screen extends Path$Preference {

        final class AlwaysOnPreferences implements Path$Preference.Screen {
        }

        /**
         * Takes the club and its preference args together, in that order. ClubPreferences takes
         * the club alone, so the two screens share the club argument but not the args.
         */
        final class ApplyClubPreferences implements Path$Preference.Screen {

            public final Club club;

            public final ClubPreferencesArgs clubPreferences;

            public ApplyClubPreferences(Club club, ClubPreferencesArgs clubPreferences) {
                this.club = club;
                this.clubPreferences = clubPreferences;
            }
        }

        final class AutoAdvancePreferences implements Path$Preference.Screen {
        }

        final class ClickActionPreferences implements Path$Preference.Screen {

            public final ClickActionArgs clickAction;

            public ClickActionPreferences(ClickActionArgs clickAction) {
                this.clickAction = clickAction;
            }
        }

        final class ClickIntro implements Path$Preference.Screen {
        }

        final class ClickPairing implements Path$Preference.Screen {
        }

        final class ClickPreferences implements Path$Preference.Screen {
        }

        final class ClubBagPreferences implements Path$Preference.Screen {
        }

        /**
         * Holds only the Club reference, with no preference args.
         */
        final class ClubPreferences implements Path$Preference.Screen {

            public final Club club;

            public ClubPreferences(Club club) {
                this.club = club;
            }
        }

        final class ClubRecommendationBoostrap implements Path$Preference.Screen {
        }

        final class CreateClub implements Path$Preference.Screen {
        }

        final class DeveloperOptions implements Path$Preference.Screen {
        }

        final class DispersionAppearanceSettings implements Path$Preference.Screen {
        }

        final class Events implements Path$Preference.Screen {
        }

        final class HealthPreferences implements Path$Preference.Screen {
        }

        final class MapPreferences implements Path$Preference.Screen {
        }

        final class OfflineMapsListScreen implements Path$Preference.Screen {
        }

        final class PlaysLikePreferences implements Path$Preference.Screen {
        }

        final class Preferences implements Path$Preference.Screen {
        }

        final class PreferencesDataExport implements Path$Preference.Screen {
        }

        final class PreferencesHelp implements Path$Preference.Screen {
        }

        final class PreferencesPartner implements Path$Preference.Screen {
        }

        /**
         * Wraps partnership args; it is the only preference screen tied to premium data.
         */
        final class PremiumPartnership implements Path$Preference.Screen {

            public final PartnershipArgs partnership;

            public PremiumPartnership(PartnershipArgs partnership) {
                this.partnership = partnership;
            }
        }

        final class ScanTagToAssign implements Path$Preference.Screen {
        }

        final class ScoringPreferences implements Path$Preference.Screen {
        }

        final class ScreenPinningPreferences implements Path$Preference.Screen {
        }

        final class ShotTrackingPreferences implements Path$Preference.Screen {
        }

        final class TagsAssignment implements Path$Preference.Screen {
        }

        final class TagsConfirmationPreferences implements Path$Preference.Screen {
        }

        final class TagsNfcConfiguration implements Path$Preference.Screen {
        }

        final class TagsPermissionsConfiguration implements Path$Preference.Screen {
        }

        final class TagsPossessionCheck implements Path$Preference.Screen {
        }

        final class TagsPreferences implements Path$Preference.Screen {
        }

        final class TagsSetupIntro implements Path$Preference.Screen {
        }

        final class TagsSetupOutro implements Path$Preference.Screen {
        }

        final class WatchSyncPreferences implements Path$Preference.Screen {
        }
    }
}
